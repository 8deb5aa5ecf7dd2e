/*
 * Lifecycle for the closing phase, drawing row 5 of SignalCycle's mesh and texture tables through
 * MeshRenderer. The plain variant draws meshes 0 and 1, each with its own texture slot, and the
 * highlighted variant draws the same two plus mesh 2. Both lit variants draw nothing.
 */
package com.solnerix.gaphpd;

import com.solnerix.gaphpd.collision.Lifecycle;
import com.solnerix.gaphpd.collision.MeshRenderer;

/**
 * Closing phase drawn from meshes[5]. Highlighted adds the door, which reuses texture 0.
 */
final class FinalPhase implements Lifecycle
{
	final SignalCycle owner;
	FinalPhase(SignalCycle signal)
	{
		owner=signal;
	}
	@Override
	public final void drawHighlighted()
	{
		MeshRenderer.drawMesh(SignalCycle.meshes[5][0], SignalCycle.shineTextures[5][0]);
		MeshRenderer.drawMesh(SignalCycle.meshes[5][1], SignalCycle.shineTextures[5][1]);
		MeshRenderer.drawMesh(SignalCycle.meshes[5][2], SignalCycle.shineTextures[5][0]);
	}
	@Override
	public final void drawLitHighlighted()
	{

	}
	@Override
	public final void drawPlain()
	{
		MeshRenderer.drawMesh(SignalCycle.meshes[5][0], SignalCycle.shineTextures[5][0]);
		MeshRenderer.drawMesh(SignalCycle.meshes[5][1], SignalCycle.shineTextures[5][1]);
	}
	@Override
	public final void drawLitPlain()
	{

	}
}
