/*
 * Draws the phase that SignalCycle.createStates stores at states[0], from meshes[0] and
 * shineTextures[0]. Both lit methods draw nothing. So in SignalCycle.drawLit, a highlighted slot
 * holding this phase shows only the shared shine mesh, and a plain one shows nothing.
 */
package com.solnerix.gaphpd;

import com.solnerix.gaphpd.collision.Lifecycle;
import com.solnerix.gaphpd.collision.MeshRenderer;

/**
 * Phase drawn from meshes[0]. drawHighlighted draws the idle parts plus part 3.
 */
final class RedPhase implements Lifecycle
{
	final SignalCycle owner;
	RedPhase(SignalCycle signal)
	{
		owner=signal;
	}
	@Override
	public final void drawHighlighted()
	{
		MeshRenderer.drawMesh(SignalCycle.meshes[0][0], SignalCycle.shineTextures[0][0]);
		MeshRenderer.drawMesh(SignalCycle.meshes[0][1], SignalCycle.shineTextures[0][1]);
		MeshRenderer.drawMesh(SignalCycle.meshes[0][2], SignalCycle.shineTextures[0][2]);
		// Part 3 reuses texture 2, the same texture as part 2.
		MeshRenderer.drawMesh(SignalCycle.meshes[0][3], SignalCycle.shineTextures[0][2]);
	}
	@Override
	public final void drawLitHighlighted()
	{

	}
	@Override
	public final void drawPlain()
	{
		MeshRenderer.drawMesh(SignalCycle.meshes[0][0], SignalCycle.shineTextures[0][0]);
		MeshRenderer.drawMesh(SignalCycle.meshes[0][1], SignalCycle.shineTextures[0][1]);
		MeshRenderer.drawMesh(SignalCycle.meshes[0][2], SignalCycle.shineTextures[0][2]);
	}
	@Override
	public final void drawLitPlain()
	{

	}
}
