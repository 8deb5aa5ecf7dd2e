/*
 * Animates a row of three signal phases, drawn 30 units apart along z; each is an index into the
 * Lifecycle array that createStates fills. The static load and loadShineTextures build the shared
 * meshes and textures every phase draws from, and unload disposes them. Each advance shifts the
 * current phase one slot back and counts frame toward frameLimit. The frame value decides which
 * slot draw and drawLit highlight, so the highlight moves one slot per advance. forward is static,
 * so every instance shares the alternation.
 */
package com.solnerix.gaphpd;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.solnerix.gaphpd.collision.Lifecycle;
import com.solnerix.gaphpd.collision.MeshRenderer;
import com.solnerix.gaphpd.meshcache.MeshCache;
import com.solnerix.gaphpd.storage.GameAssets;
import com.solnerix.gaphpd.storage.LevelData;
import com.solnerix.gaphpd.storage.SaveData;

public final class SignalCycle
{
	public final static int frameCounts[] =
		{ 22, 29, 15, 15 };
	public static boolean forward=true;
	private int currentIndex;
	private int previousIndex;
	private int olderIndex;
	int frame=0;
	private Lifecycle[] states;
	private int frameLimit;
	static MeshCache[] models;
	static Mesh[][] meshes;
	static MeshCache shineModel;
	private static Mesh shineMesh;
	static Texture[][] shineTextures;
	private static Texture shineTexture;
	/**
	 * Math.random()*(length-1) truncates to 0..length-2, so the last index, which advance reserves
	 * for the finishing run, is never chosen as a start. load and reset roll it again.
	 */
	private static int startIndex=(int)(Math.random()*(LevelData.cutsceneNames.length-1));
	public static boolean loaded=false;
	/**
	 * Needs both load and loadShineTextures to have run, since it disposes the shine mesh, the
	 * shine texture and every per-phase mesh and texture. Afterwards meshes is null, so load must
	 * run again before draw, advance or reset.
	 */
	public static void unload()
	{
		loaded=false;
		shineMesh.dispose();
		shineTexture.dispose();
		for (int i=0; i<meshes.length; i++)
		{
			for (int k=0; k<meshes[i].length; k++)
			{
				meshes[i][k].dispose();				
			}
			for (int k=0; k<shineTextures[i].length; k++)
			{
				shineTextures[i][k].dispose();
			}			
			meshes[i]=null;
			shineTextures[i]=null;
		}
		meshes=null;
		shineTextures=null;
		GameAssets.unloadAsset("shine");
		for (int i=0; i<LevelData.cutsceneNames.length; i++)
		{
			GameAssets.unloadAsset(LevelData.cutsceneNames[i]);
		}
	}
	private final int stateCount;
	/**
	 * Slot 0 at z shows the current phase, highlighted when frame equals frameLimit. Slot 1 at
	 * z+30 shows the previous phase, highlighted on frame 1, and slot 2 at z+60 shows the older
	 * phase, highlighted on frame 2. Because advance shifts indices before resetting frame to 1,
	 * the phase highlighted at frameLimit is highlighted next in slot 1, then in slot 2.
	 */
	public final void draw(GL10 gl, int segment)
	{
		gl.glPushMatrix();
		// segment 2 gives z=10; each step adds 30.
		float z=10f+ (segment-2)*30f;
		gl.glTranslatef(0f,0f,z);
		if (frame==frameLimit) states[currentIndex].drawHighlighted();
		else states[currentIndex].drawPlain(); 
		gl.glTranslatef(0f,0f,30f);
		if (frame==1) states[previousIndex].drawHighlighted();
		else states[previousIndex].drawPlain();
		gl.glTranslatef(0f,0f,30f);
		if (frame==2) states[olderIndex].drawHighlighted();
		else states[olderIndex].drawPlain(); 
		gl.glPopMatrix(); 
	}
	/**
	 * Returns true only on the wrap that turns forward off; that wrap switches to the last phase
	 * for 3 frames. The following wrap turns forward back on and picks a random phase below the
	 * last one, lasting frameCounts[stage] frames. Example: with frameLimit 3, frame goes 1, 2, 3,
	 * and the next call wraps it to 1. stage must not be negative.
	 */
	public final boolean advance(int stage)
	{
		frame++;
		olderIndex=previousIndex;
		previousIndex=currentIndex;
		if(frame>frameLimit)
		{
			forward=!forward;		
			frame=1;
			boolean finishing=false;
			if(!forward)
			{
				finishing=true;
				currentIndex=meshes.length-1;
				frameLimit=3;
			} else
			{
				currentIndex=(int)(Math.random()*(meshes.length-1));
				// frameCounts has four entries, so stage is clamped to 3.
				if(stage>3)stage=3;
				frameLimit=frameCounts[stage];
			}
			return finishing;
		}
		return false;
	}
	/**
	 * Uses the same slots and highlight rule as draw, but calls the lit passes and adds the shine
	 * mesh to the highlighted slot.
	 */
	public final void drawLit(GL10 gl, int segment)
	{
		gl.glPushMatrix();
		float z=10f+ (segment-2)*30f;
		gl.glTranslatef(0f,0f,z);
		if (frame==frameLimit)
		{
			states[currentIndex].drawLitHighlighted();
			MeshRenderer.drawMesh(shineMesh, shineTexture);
		} else states[currentIndex].drawLitPlain(); 
		gl.glTranslatef(0f,0f,30f);
		if (frame==1)
		{
			states[previousIndex].drawLitHighlighted();
			MeshRenderer.drawMesh(shineMesh, shineTexture);
		} else states[previousIndex].drawLitPlain();
		gl.glTranslatef(0f,0f,30f);
		if (frame==2)
		{
			states[olderIndex].drawLitHighlighted();
			MeshRenderer.drawMesh(shineMesh, shineTexture);
		} else states[olderIndex].drawLitPlain(); 
		gl.glPopMatrix(); 
	}
	public static void load()
	{
		if (!loaded)
		{
			shineMesh=(shineModel = GameAssets.getMeshCache("shine")).getMesh("Shine");
			models=new MeshCache[LevelData.cutsceneNames.length];
			meshes=new Mesh[LevelData.cutsceneNames.length][];  
			startIndex=(int)(Math.random()*(meshes.length-1));
			for (int i=0; i<meshes.length; i++)
			{
				models[i]=GameAssets.getMeshCache(LevelData.cutsceneNames[i]);				
				meshes[i]=models[i].getMeshes(LevelData.objectNames[i]);
			}		
			loaded=true;
		}
	}
	public static void loadShineTextures()
	{
		shineTexture=GameAssets.createLinearTexture("Shine.png");
		shineTextures=new Texture[LevelData.cutsceneNames.length][];
		for (int k=0; k<shineTextures.length; k++)
		{
			shineTextures[k]=new Texture[LevelData.objectImages[k].length];			
			for (int i=0; i<shineTextures[k].length; i++)
			{
				shineTextures[k][i]=GameAssets.createLinearTexture(LevelData.objectImages[k][i]);
			}
		}
	}
	/**
	 * states needs at least six slots, since indices 0 to 5 are filled; the constructor sizes it
	 * from cutsceneNames.
	 */
	public final void createStates()
	{
		states[0]=new RedPhase(this);
		states[1]=new GreenPhase(this);
		states[2]=new YellowPhase(this);
		states[3]=new FlashPhase(this);
		states[4]=new BlinkPhase(this);
		states[5]=new FinalPhase(this);
	}
	/**
	 * frame starts at 3, which is neither 1 nor 2. So no slot is highlighted until frame reaches
	 * frameLimit: 22, or 27 while a course is active.
	 */
	public SignalCycle()
	{
		states=new Lifecycle[LevelData.cutsceneNames.length];
		stateCount=3;
		currentIndex=startIndex;
		previousIndex=startIndex;
		olderIndex=startIndex;
		frame=3;
		if (SaveData.courseActive) frameLimit=frameCounts[0]+5;
		else frameLimit=frameCounts[0];
	}
	/**
	 * Reads meshes.length, so load must have run.
	 */
	public final void reset()
	{
		startIndex=(int)(Math.random()*(meshes.length-1));
		currentIndex=startIndex;
		previousIndex=startIndex;
		olderIndex=startIndex;
		frame=3;
		if (SaveData.courseActive) frameLimit=frameCounts[0]+5;
		else frameLimit=frameCounts[0];
		forward=true;
	}
}
