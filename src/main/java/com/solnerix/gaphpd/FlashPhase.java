/*
 * Draws the phase that SignalCycle.createStates stores at states[3], using meshes[3] and
 * shineTextures[3]; SignalCycle.load and loadShineTextures must fill these first. The plain pass
 * draws parts 0, 1 and 4, and the highlighted pass adds the two extra parts. The lit passes are
 * identical: each draws only part 3 with texture 2.
 */
package com.solnerix.gaphpd;

import com.solnerix.gaphpd.collision.Lifecycle;
import com.solnerix.gaphpd.collision.MeshRenderer;

/**
 * Phase drawn from meshes[3]. Parts 2 and 5 appear only highlighted; part 3 appears in every lit
 * pass.
 */
final class FlashPhase implements Lifecycle
{
	final SignalCycle owner;
	FlashPhase(SignalCycle signal)
	{
		owner=signal;
	}
	@Override
	public final void drawHighlighted()
	{
		MeshRenderer.drawMesh(SignalCycle.meshes[3][0], SignalCycle.shineTextures[3][0]);
		MeshRenderer.drawMesh(SignalCycle.meshes[3][1], SignalCycle.shineTextures[3][1]);
		MeshRenderer.drawMesh(SignalCycle.meshes[3][2], SignalCycle.shineTextures[3][2]);
		// Parts 4 and 5 share texture 3, as part 4 also does in drawPlain.
		MeshRenderer.drawMesh(SignalCycle.meshes[3][4], SignalCycle.shineTextures[3][3]);
		MeshRenderer.drawMesh(SignalCycle.meshes[3][5], SignalCycle.shineTextures[3][3]);
	}
	@Override
	public final void drawLitHighlighted()
	{
		MeshRenderer.drawMesh(SignalCycle.meshes[3][3], SignalCycle.shineTextures[3][2]);
	}
	@Override
	public final void drawPlain()
	{
		MeshRenderer.drawMesh(SignalCycle.meshes[3][0], SignalCycle.shineTextures[3][0]);
		MeshRenderer.drawMesh(SignalCycle.meshes[3][1], SignalCycle.shineTextures[3][1]);
		MeshRenderer.drawMesh(SignalCycle.meshes[3][4], SignalCycle.shineTextures[3][3]);
	}
	@Override
	public final void drawLitPlain()
	{
		MeshRenderer.drawMesh(SignalCycle.meshes[3][3], SignalCycle.shineTextures[3][2]);
	}
}
