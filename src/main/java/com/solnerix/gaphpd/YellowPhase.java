package com.solnerix.gaphpd;

import com.solnerix.gaphpd.collision.Lifecycle;
import com.solnerix.gaphpd.collision.MeshRenderer;

/**
 * Phase drawn from meshes[2]. Start adds part 2 to the parts that pause draws.
 */
final class YellowPhase implements Lifecycle
{
	final SignalCycle owner;
	YellowPhase(SignalCycle signal)
	{
		owner=signal;
	}
	@Override
	public final void start()
	{
		MeshRenderer.drawMesh(SignalCycle.meshes[2][0], SignalCycle.shineTextures[2][0]);
		MeshRenderer.drawMesh(SignalCycle.meshes[2][1], SignalCycle.shineTextures[2][1]);
		MeshRenderer.drawMesh(SignalCycle.meshes[2][2], SignalCycle.shineTextures[2][2]);
	}
	@Override
	public final void stop()
	{

	}
	@Override
	public final void pause()
	{
		MeshRenderer.drawMesh(SignalCycle.meshes[2][0], SignalCycle.shineTextures[2][0]);
		MeshRenderer.drawMesh(SignalCycle.meshes[2][1], SignalCycle.shineTextures[2][1]);
	}
	@Override
	public final void resume()
	{

	}
}
