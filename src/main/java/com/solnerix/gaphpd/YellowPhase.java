/*
 * Draws the phase that SignalCycle.createStates stores at states[2], from meshes[2] and
 * shineTextures[2]. It has no lit parts, so SignalCycle.drawLit shows only the shine mesh for a
 * highlighted slot holding it, and nothing for a plain one.
 */
package com.solnerix.gaphpd;

import com.solnerix.gaphpd.collision.Lifecycle;
import com.solnerix.gaphpd.collision.MeshRenderer;

/**
 * Phase drawn from meshes[2]. drawHighlighted adds part 2 to the parts that drawPlain draws.
 */
final class YellowPhase implements Lifecycle
{
	final SignalCycle owner;
	YellowPhase(SignalCycle signal)
	{
		owner=signal;
	}
	@Override
	public final void drawHighlighted()
	{
		MeshRenderer.drawMesh(SignalCycle.meshes[2][0], SignalCycle.shineTextures[2][0]);
		MeshRenderer.drawMesh(SignalCycle.meshes[2][1], SignalCycle.shineTextures[2][1]);
		MeshRenderer.drawMesh(SignalCycle.meshes[2][2], SignalCycle.shineTextures[2][2]);
	}
	@Override
	public final void drawLitHighlighted()
	{

	}
	@Override
	public final void drawPlain()
	{
		MeshRenderer.drawMesh(SignalCycle.meshes[2][0], SignalCycle.shineTextures[2][0]);
		MeshRenderer.drawMesh(SignalCycle.meshes[2][1], SignalCycle.shineTextures[2][1]);
	}
	@Override
	public final void drawLitPlain()
	{

	}
}
