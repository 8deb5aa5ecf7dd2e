/*
 * Draws the phase that SignalCycle.createStates stores at states[4]. It reads meshes[4] and
 * shineTextures[4] from SignalCycle's static arrays, so SignalCycle.load and loadShineTextures
 * must have run before any draw call. The plain pass shows parts 0 and 1. Both lit passes draw
 * only part 3 with texture 0, so the lit look is the same whether or not the slot is highlighted.
 */
package com.solnerix.gaphpd;

import com.solnerix.gaphpd.collision.Lifecycle;
import com.solnerix.gaphpd.collision.MeshRenderer;

/**
 * Phase drawn from meshes[4]. Part 2 appears only highlighted and reuses texture 1.
 */
final class BlinkPhase implements Lifecycle
{
	final SignalCycle owner;
	BlinkPhase(SignalCycle signal)
	{
		owner=signal;
	}
	@Override
	public final void drawHighlighted()
	{
		MeshRenderer.drawMesh(SignalCycle.meshes[4][0], SignalCycle.shineTextures[4][0]);
		MeshRenderer.drawMesh(SignalCycle.meshes[4][1], SignalCycle.shineTextures[4][1]);
		MeshRenderer.drawMesh(SignalCycle.meshes[4][2], SignalCycle.shineTextures[4][1]);
	}
	@Override
	public final void drawLitHighlighted()
	{
		MeshRenderer.drawMesh(SignalCycle.meshes[4][3], SignalCycle.shineTextures[4][0]);
	}
	@Override
	public final void drawPlain()
	{
		MeshRenderer.drawMesh(SignalCycle.meshes[4][0], SignalCycle.shineTextures[4][0]);
		MeshRenderer.drawMesh(SignalCycle.meshes[4][1], SignalCycle.shineTextures[4][1]);
	}
	@Override
	public final void drawLitPlain()
	{
		MeshRenderer.drawMesh(SignalCycle.meshes[4][3], SignalCycle.shineTextures[4][0]);
	}
}
