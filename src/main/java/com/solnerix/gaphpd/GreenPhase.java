/*
 * Draws the phase that SignalCycle.createStates stores at states[1], taking meshes[1] and
 * shineTextures[1] from SignalCycle's static arrays, which must be loaded before any draw call.
 * Each frame SignalCycle picks the highlighted or plain variant for each slot. Each highlighted
 * pass here is the matching plain pass plus one extra part: part 6 for the normal pass and part 3
 * for the lit pass.
 */
package com.solnerix.gaphpd;

import com.solnerix.gaphpd.collision.Lifecycle;
import com.solnerix.gaphpd.collision.MeshRenderer;

/**
 * Phase drawn from meshes[1]; drawLitHighlighted and drawLitPlain draw the lit parts.
 */
final class GreenPhase implements Lifecycle
{

	final SignalCycle owner;

	GreenPhase(SignalCycle signal)
	{
		owner = signal;
	}

	@Override
	public final void drawHighlighted()
	{
		MeshRenderer.drawMesh(SignalCycle.meshes[1][0], SignalCycle.shineTextures[1][0]);
		MeshRenderer.drawMesh(SignalCycle.meshes[1][1], SignalCycle.shineTextures[1][1]);
		// Part 6 is drawn only highlighted and reuses texture 1.
		MeshRenderer.drawMesh(SignalCycle.meshes[1][6], SignalCycle.shineTextures[1][1]);
	}

	@Override
	public final void drawLitHighlighted()
	{
		// Parts 2, 4 and 5 appear in both lit passes, with textures 2, 3 and 4 in that order.
		MeshRenderer.drawMesh(SignalCycle.meshes[1][2], SignalCycle.shineTextures[1][2]);
		// Part 3 is drawn only lit highlighted, reusing texture 2; drawLitPlain leaves it out.
		MeshRenderer.drawMesh(SignalCycle.meshes[1][3], SignalCycle.shineTextures[1][2]);
		MeshRenderer.drawMesh(SignalCycle.meshes[1][4], SignalCycle.shineTextures[1][3]);
		MeshRenderer.drawMesh(SignalCycle.meshes[1][5], SignalCycle.shineTextures[1][4]);
	}

	@Override
	public final void drawPlain()
	{
		MeshRenderer.drawMesh(SignalCycle.meshes[1][0], SignalCycle.shineTextures[1][0]);
		MeshRenderer.drawMesh(SignalCycle.meshes[1][1], SignalCycle.shineTextures[1][1]);
	}

	@Override
	public final void drawLitPlain()
	{
		MeshRenderer.drawMesh(SignalCycle.meshes[1][2], SignalCycle.shineTextures[1][2]);
		MeshRenderer.drawMesh(SignalCycle.meshes[1][4], SignalCycle.shineTextures[1][3]);
		MeshRenderer.drawMesh(SignalCycle.meshes[1][5], SignalCycle.shineTextures[1][4]);
	}
}
