/*
 * Keeps a fixed pool of traffic cars in two doubly linked lists, active and idle, each bounded by
 * a pair of sentinel nodes. Cars move between the lists without allocation. spawnTraffic decides
 * when and how many cars to spawn; it sets the shared spawnPos and spawnVelocity, which
 * activateCar passes to an idle car. updateCars tests active pairs for collisions and recycles
 * cars past scrollMaxX, and the draw methods render only cars overlapping the visible range. init
 * must run before anything else.
 */
package com.solnerix.gaphpd;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.solnerix.gaphpd.collision.CollisionDetector;
import com.solnerix.gaphpd.collision.CollisionResult;
import com.solnerix.gaphpd.collision.Polygon;
import com.solnerix.gaphpd.meshcache.MeshCache;
import com.solnerix.gaphpd.storage.GameAssets;
import com.solnerix.gaphpd.storage.LevelData;

public final class TrafficSpawner
{
	public static float elapsed=0f;
	/**
	 * Indexed by car type; the six entries line up with shapes, bodies, weights and carSpeeds.
	 */
	public static int[] spawnCounts={10,10,10,10,20,30};
	private static int carType=0;
	private static final float[] laneOffsets={-15f,-16f,-16f,-16f,-18f,-19f};
	public static int[] carTextureSets={0,0,0,0,1,2};
	static int spawnCount;
	public static Texture[][] carTextures;
	public static Texture[] foodTextures;
	public static Mesh[] foodMeshes;
	public static Mesh[][] carMeshes;
	public static Texture lightFoodTexture;
	public static Texture lightcarTexture;
	public static Texture shadowTexture;
	static MeshCache foodModel;
	static MeshCache[] models;
	private static final Vector2[] shapeCar1={new Vector2(-0.354f,-1.347f),new Vector2(-0.288f,1.306f),new Vector2(0.610f,1.306f),new Vector2(0.664f,-1.347f)};
	private static final Vector2[] shapeCar2={new Vector2(-0.324f,-1.451f),new Vector2(-0.322f,1.512f),new Vector2(0.644f,1.512f),new Vector2(0.813f,-1.451f)};
	private static final Vector2[] shapeCar3={new Vector2(-0.385f,-1.309f),new Vector2(-0.345f,1.367f),new Vector2(0.664f,1.367f),new Vector2(0.704f,-1.309f)};
	private static final Vector2[] shapeCar4={new Vector2(-0.252f,-1.400f),new Vector2(-0.273f,0.691f),new Vector2(0.595f,0.691f),new Vector2(0.575f,-1.400f)};
	private static final Vector2[] shapeBus={new Vector2(-0.461f,-1.695f),new Vector2(-0.461f,1.712f),new Vector2(0.780f,1.712f),new Vector2(0.780f,-1.695f)};
	private static final Vector2[] shapeTruck={new Vector2(-0.487f,-2.542f),new Vector2(-0.487f,2.595f),new Vector2(0.937f,2.595f),new Vector2(0.937f,-2.542f)};
	public static final Vector2[][] shapes={shapeCar1,shapeCar2,shapeCar3,shapeCar4,shapeBus,shapeTruck};
	public static final Polygon[] bodies={new Polygon(shapeCar1),new Polygon(shapeCar2),new Polygon(shapeCar3),new Polygon(shapeCar4),new Polygon(shapeBus),new Polygon(shapeTruck)};
	private final static float[] weights={0.20f,0.21f,0.17f,0.20f,0.12f,0.10f};
	/**
	 * init fills this with running sums of weights, giving about 0.20, 0.41, 0.58, 0.78, 0.90 and
	 * 1.00.
	 */
	private static float[] cumulativeWeights={0f,0f,0f,0f,0f,0f};
	/**
	 * The third and fourth entries reuse the first and second cars' top y, not their own
	 * shapes'.
	 */
	private static final float[] shapeHeights={shapeCar1[1].y,shapeCar2[1].y,shapeCar1[1].y,shapeCar2[1].y,shapeBus[1].y,shapeTruck[1].y};
	public static int activeCount=0;
	/**
	 * Number of idle cars. init creates freeCount+activeCount cars (15 at start), and activateCar
	 * does nothing once this reaches 0.
	 */
	public static int freeCount=15;
	public static float scrollSpeed=5f;
	private static int lane=0;
	public static boolean meshesLoaded=false;
	private static int pendingCount=0;
	private static Vector2 tmpVec=new Vector2();
	/**
	 * Head of the active list, with activeTail closing it. Every walk starts at
	 * activeSentinel.next and stops at the first node whose next is null.
	 */
	public static Enemy activeSentinel;
	public static Enemy activeTail;
	public static Enemy idleSentinel;
	public static Enemy idleTail;
	private static Vector2 spawnPos;
	private static Vector2 spawnVelocity;
	static Enemy cursor;
	static Enemy cursorNext;
	static CollisionResult lastCollision;
	/**
	 * Per difficulty, spawnCooldown is drawn as x + random*(y-x). For example, difficulty 0 gives
	 * a value in (-35, -25].
	 */
	private static Vector2[] spawnRanges=new Vector2[]{new Vector2(-25f,-35f),new Vector2(-22.5f,-32.5f),new Vector2(-20f,-30f),new Vector2(-17.5f,-27.5f),new Vector2(-15f,-25f),new Vector2(-12.5f,-22.5f),new Vector2(-12.5f,-22.5f)};
	/**
	 * Percent roll below this spawns one car; below pairChance it spawns two, otherwise three. At
	 * difficulty 3 that is 50% single, 30% pair, 20% triple.
	 */
	private final static int[] singleChance={60,60,60,50,50,50,50};
	private final static int[] pairChance={100,100,90,80,75,75,75};	
	private static int spawnMode=0; // 1=single car, 2=two cars, 3=three cars
	/**
	 * Chance that a car changes lanes; -1 at difficulty 0 means it never does.
	 */
	private final static float[] laneChangeChance={-1f,0.05f,0.15f,0.30f,0.45f,0.60f,0.60f};
	private static int baseY=-35;
	/**
	 * Y velocity per car type; there are six entries, which sets the range of car types.
	 */
	private final static float[] carSpeeds={-17.5f,-17.5f,-19f,-19f,-16f,-16f};
	/**
	 * Lowest y velocity in the latest spawn group; spawnTraffic compares the player's speed
	 * against it to move the cooldown.
	 */
	private static float lastSpeed=0f;
	private static int difficulty=0;
	/**
	 * Seconds until a forced spawn. reset sets it to -1, so the next spawnTraffic call spawns at
	 * once.
	 */
	private static float spawnTimeLeft=0f;
	private static boolean changesLane=false;
	private static boolean movingLeft=false;
	private static float spawnCooldown=0f;
	static int spawnRoll;
	static int lastType;
	static int lastLane;
	static float lastX=0f;
	/**
	 * Disposes the car, food, light and shadow textures and meshes and unloads the model assets,
	 * so loadMeshes and loadTextures must have run first. Clearing meshesLoaded lets loadMeshes
	 * load again. The pooled cars stay in their lists.
	 */
	public static void unloadAll()
	{
		Enemy car=activeSentinel;
		while(car.next!=null)car=car.next;
		car=idleSentinel;
		while(car.next!=null)car=car.next;
		meshesLoaded=false;
		for (int i=0; i<carMeshes.length; i++)
		{
			for (int k=0; k<carMeshes[i].length; k++)
			{
				carMeshes[i][k].dispose();
			}
			carMeshes[i]=null;
		}
		carMeshes=null;	
		for (int i=0; i<carTextures.length; i++)
		{
			for (int k=0; k<carTextures[i].length; k++)
			{
				carTextures[i][k].dispose();
			}
			carTextures[i]=null;
		}
		lightFoodTexture.dispose();
		carTextures=null;				
		for (int i=0; i<LevelData.foodNames.length; i++)
		{
			foodMeshes[i].dispose();
		}
		foodMeshes=null;
		for (int i=0; i<LevelData.foodImages.length; i++)
		{
			foodTextures[i].dispose();
			GameAssets.unloadAsset(LevelData.foodImages[i]);
		}
		foodTextures=null;
		lightcarTexture.dispose();
		shadowTexture.dispose();
		for (int i=0; i<LevelData.carNames.length; i++)
		{
			GameAssets.unloadAsset(LevelData.carNames[i]);
		}
		GameAssets.unloadAsset("food");
	}
	/**
	 * Tests each active car against every car after it, so each pair is checked once per call. A
	 * car whose lower edge (y minus halfHeight) passes scrollMaxX is recycled in place: the cursor
	 * first moves to the successor, then the old node is unlinked through the successor's prev, so
	 * the walk continues without skipping a car.
	 */
	public static void updateCars(float dt)
	{
		cursor=activeSentinel.next;
		while(cursor.next!=null)
		{
			if(cursor.position.y - cursor.shape.halfHeight > LevelData.scrollMaxX)
			{
				recycleCar((cursor=cursor.next).prev);
				continue;
			} else
			{
				cursorNext=cursor.next;
				while(cursorNext.next!=null)
				{
					if(cursorNext.position.y - cursorNext.shape.halfHeight > LevelData.scrollMaxX)
					{
						recycleCar((cursorNext=cursorNext.next).prev);
						continue;
					} else 
					{
						// Relative displacement of cursor against cursorNext over this step,
						// passed to the collision test.
						tmpVec.set(cursor.velocity.x-cursorNext.velocity.x,cursor.velocity.y-cursorNext.velocity.y);
						tmpVec.mul(dt);	
						lastCollision=CollisionDetector.checkCollisionFromFirst(cursor, cursorNext, tmpVec);
						if(lastCollision.willCollide)
						{
							// colliding cars swap their forward speeds
							tmpVec.y=cursor.velocity.y;
							cursor.velocity.y=cursorNext.velocity.y;
							cursorNext.velocity.y=tmpVec.y;
							cursor.reverseDirection();
							cursorNext.reverseDirection();
						}
					}
					cursorNext=cursorNext.next;
				}	
			}
			cursor=cursor.next;
		}
	}
	/**
	 * Renders only cars whose y extent overlaps the range between scrollMinX and scrollMaxX.
	 */
	public static void drawCars(GL10 gl)
	{
		cursor=activeSentinel.next;
		while(cursor.next!=null)
		{
			if(cursor.position.y - cursor.shape.halfHeight < LevelData.scrollMaxX && cursor.position.y + cursor.shape.halfHeight > LevelData.scrollMinX) cursor.render(gl);
			cursor=cursor.next;
		}
	}
	/**
	 * Spawns one car of uniformly random type at baseY+playerY (35 below the player's y) in a
	 * random lane; lastSpeed takes its speed.
	 */
	private static void spawnSingle(float playerY)
	{
		spawnMode=1;
		carType=(int)(Math.random()*carSpeeds.length);
		spawnVelocity.set(0f,carSpeeds[carType]);
		randomizeX();
		spawnPos.y=baseY+playerY;
		rollLaneChange();
		chooseDirection();
		activateCar();
		lastSpeed=spawnVelocity.y;
	}
/**
 * Links each list as a sentinel pair and fills the idle list with freeCount+activeCount cars, all
 * built from the same spawnPos and spawnVelocity objects.
 */
public static void init()
    {
        activeSentinel=new Enemy();
        activeTail=new Enemy();
        idleSentinel=new Enemy();
        idleTail=new Enemy();
        activeSentinel.next=activeTail;
        activeTail.prev=activeSentinel;
        idleSentinel.next=idleTail;
        idleTail.prev=idleSentinel;
        spawnPos=new Vector2(0f,0f);
        spawnVelocity=new Vector2(0f,0f);
        for (int i=0; i<freeCount+activeCount; ++i)
        {
            Enemy car=new Enemy(spawnPos,spawnVelocity);
            car.prev=idleTail.prev;
            idleTail.prev.next=car;
            car.next=idleTail;
            idleTail.prev=car;
        }
        for(int k=0; k<cumulativeWeights.length; k++)cumulativeWeights[k]=weights[k];
        for(int j=1; j<cumulativeWeights.length; j++)
        {
            cumulativeWeights[j]+=cumulativeWeights[j-1];
        }
    }
	public static void loadTextures()
    {
		carTextures=new Texture[LevelData.carImages.length][];
        for (int i=0; i<carTextures.length; i++)
        {
            carTextures[i]=new Texture[LevelData.carImages[i].length];
            for (int j=0; j<carTextures[i].length; j++)
            {
                carTextures[i][j]=GameAssets.createMipmapTexture(LevelData.carImages[i][j]);
            }
        }
        foodTextures=new Texture[LevelData.foodImages.length];
        for (int i=0; i<foodTextures.length; i++)
        {
            foodTextures[i]=GameAssets.createLinearTexture(LevelData.foodImages[i]);
        }
        lightFoodTexture=GameAssets.createLinearTexture("LightFood.png");
        lightcarTexture=GameAssets.createLinearTexture("lightcar.png");
		shadowTexture=GameAssets.createLinearTexture("shadow.png");
	}
/**
 * The meshesLoaded flag keeps a second call from loading the models again; unloadAll clears it.
 */
public static void loadMeshes()
    {
        if (!meshesLoaded)
        {
            models=new MeshCache[LevelData.carNames.length];
            carMeshes=new Mesh[LevelData.carNames.length][];
            for (int i=0; i<carMeshes.length; i++)
            {
                models[i]=GameAssets.getMeshCache(LevelData.carNames[i]);
                carMeshes[i]=models[i].getMeshes(LevelData.carPartNames[i]);
            }
            foodModel=GameAssets.getMeshCache("food");
            foodMeshes=foodModel.getMeshes(LevelData.foodNames);
            elapsed=0f;
            meshesLoaded=true;
        }
    }
public static void reset()
    {
        deactivateAll();
        elapsed=0f;
        spawnTimeLeft = -1f;
		lastSpeed=0f;
    }
	public static void stop()
    {
        deactivateAll();
    }
    /**
     * Updates only cars whose upper edge is past scrollMinX; unlike the draw loops, there is no
     * upper bound here.
     */
    public static void updateVisible(float dt)
    {
		cursor=activeSentinel.next;
        while (cursor.next!=null)
        {
            if (cursor.position.y + cursor.shape.halfHeight > LevelData.scrollMinX) cursor.update(dt);
            cursor=cursor.next;
        }
    }
    public static void drawLitCars(GL10 gl)
    {
        cursor=activeSentinel.next;
        while (cursor.next!=null)
        {
            if (cursor.position.y - cursor.shape.halfHeight < LevelData.scrollMaxX && cursor.position.y + cursor.shape.halfHeight > LevelData.scrollMinX)
            {
                cursor.renderFrame(gl);
            }
            cursor=cursor.next;
        }
    }
    /**
     * Moves the first idle car to the end of the active list and initialises it from the shared
     * spawn state. With no idle car, the spawn is dropped.
     */
    private static void activateCar()
    {
		if(freeCount>0)
			{
				cursor=idleSentinel.next;
				idleSentinel.next=cursor.next;
				idleSentinel.next.prev=idleSentinel;
				cursor.prev=activeTail.prev;
				activeTail.prev.next=cursor;
				cursor.next=activeTail;
				activeTail.prev=cursor;
				--freeCount;
				++activeCount;
				cursor.init(spawnPos,spawnVelocity,carType,changesLane,movingLeft);
			}
    }
	/**
	 * Splices the whole active chain, from activeSentinel.next to activeTail.prev, onto the end of
	 * the idle list in constant time, then empties the active list. If the active list is already
	 * empty, it does nothing.
	 */
	private static void deactivateAll()
	{
		if((cursor=activeSentinel.next).next!=null)
		{
			idleTail.prev.next=cursor;
			cursor.prev=idleTail.prev;
			idleTail.prev=activeTail.prev;
			activeTail.prev.next=idleTail;
			activeSentinel.next=activeTail;
			activeTail.prev=activeSentinel;
			freeCount+=activeCount;
			activeCount=0;
		}
	}
	/**
	 * Unlinks car from its neighbours and appends it to the idle list. car must be in the active
	 * list for freeCount and activeCount to stay right.
	 */
	private static void recycleCar(Enemy car)
	{
		car.prev.next=car.next;
		car.next.prev=car.prev;
		car.prev=idleTail.prev;
		idleTail.prev.next=car;
		car.next=idleTail;
		idleTail.prev=car;
		++freeCount;
		--activeCount;
	}

	/**
	 * stage is 1-based; difficulty is clamped to 0..6, the range of the per-difficulty tables.
	 */
	public static void spawnTraffic(Rider player,float dt,int stage)
	{
		difficulty=stage-1;
		if(difficulty>6)difficulty=6;
		// The cooldown rises when the player's y velocity is below lastSpeed. For example, a
		// velocity of -30 against -17.5 with dt 0.1 raises it by 1.25. A group spawns once it
		// passes 0 or once spawnTimeLeft drops below 0.
		spawnCooldown-=(player.velocity.y-lastSpeed)*dt;
		spawnTimeLeft-=dt;
		if(spawnCooldown>0f || spawnTimeLeft<0f)
	    {
	       spawnCooldown=(float)Math.random()*(spawnRanges[difficulty].y-spawnRanges[difficulty].x)+spawnRanges[difficulty].x;
		   spawnTimeLeft=7f;
			spawnRoll=(int)(Math.random()*100);
			if(spawnRoll<singleChance[difficulty])spawnSingle(player.position.y);
			else
			{
				if(spawnRoll<pairChance[difficulty])
				{
					// A pair never follows a pair; if the last group was a pair, a single car
					// spawns instead. Triples follow the same rule.
					if(spawnMode!=2)
					{
						float playerY=player.position.y;
						spawnMode=2;
						spawnCount=2;
						lastLane=-1;
						lastType=-1;
						for(int i=0; i<spawnCount; i++)
						{
							if(lastType==-1)carType=(int)(Math.random()*carSpeeds.length);
							else
							{
								// skip ranges over 0..4, so (lastType+1+skip)%6 gives one of the
								// five other types. For example, lastType 5 with skip 0 gives type
								// 0.
								int skip=(int)(Math.random()*(carSpeeds.length-1));
								carType=(lastType+1+skip)%carSpeeds.length;
							}
							lastType=carType;
							randomizeX();
							rollLaneChange();
							chooseDirection();
							spawnVelocity.set(0f, carSpeeds[carType]);
							if(i==0)spawnPos.y=baseY+playerY;
							else
							if(lane==lastLane)
							{
								// In the same lane, the second car starts 8 to 15 lower in y. If
								// its y velocity is above lastSpeed, it becomes lastSpeed-2; for
								// example, -17.5 after -19 becomes -21.
								spawnPos.y=baseY+playerY-(8f+(float)Math.random()*7f);
								if(lastSpeed<spawnVelocity.y)spawnVelocity.y=lastSpeed-2f;
							}
							else spawnPos.y=baseY+playerY-(15f*(float)Math.random());
							lastLane=lane;
							// lastSpeed ends as the lowest y velocity in the group.
							if(i==0)lastSpeed=spawnVelocity.y;
							else
							if(lastSpeed>spawnVelocity.y)lastSpeed=spawnVelocity.y;
							activateCar();
						}
					} else spawnSingle(player.position.y);
				} else
				{
					if(spawnMode!=3)
					{
						float playerY=player.position.y;
						spawnMode=3;
						spawnCount=3;
						lastX=-1f;
						lastType=-1;
						for(int i=0; i<spawnCount; i++)
						{
							if(lastType==-1)carType=(int)(Math.random()*carSpeeds.length);
							else
							{
								int skip=(int)(Math.random()*(carSpeeds.length-1));
								carType=(lastType+1+skip)%carSpeeds.length;
							}
							lastType=carType;
							spawnVelocity.set(0f, carSpeeds[carType]);
							// The first car gets a random lane. The second keeps that x, since
							// randomizeX is not called, and starts 8 to 15 lower. The third is
							// re-rolled until its x differs from the second's.
							if(i==0)
							{
								randomizeX();
								rollLaneChange();
								chooseDirection();
								spawnPos.y=baseY+playerY;
							} else
							if(i==1)
							{
								rollLaneChange();
								chooseDirection();
								spawnPos.y=baseY+playerY-(8f+(float)Math.random()*7f);
								if(lastSpeed<spawnVelocity.y)spawnVelocity.y=lastSpeed-2f;
							} else
							{
								do
								{
									randomizeX();
								} while(lastX==spawnPos.x);
								rollLaneChange();
								chooseDirection();
								spawnPos.y=baseY+playerY-(15f*(float)Math.random());
							}
							lastX=spawnPos.x;
							if(i==0)lastSpeed=spawnVelocity.y;
							else
							if(lastSpeed>spawnVelocity.y)lastSpeed=spawnVelocity.y;
							activateCar();
						}
					} else spawnSingle(player.position.y);
				} 				
			}
		}
	}

	/**
	 * Picks one of three lane x values with about equal chance: r above 2/3 gives -2, above 1/3
	 * gives 2, otherwise 0.
	 */
	private static void randomizeX()
	{
		spawnPos.x=(float)Math.random();
		if(spawnPos.x>2f/3f)spawnPos.x=-2f;
		else
		if(spawnPos.x>1f/3f)spawnPos.x=2f;
		else spawnPos.x=0f;
	}

	private static void chooseDirection()
	{
		// Maps x to -1, 0 or 1. Cars that keep their lane always get movingLeft; lane changers in
		// a side lane move toward the center, and in the center lane pick at random.
		lane=(int)(spawnPos.x/2f);
		if(!changesLane)movingLeft=true; 
		else
		{
			if(lane==0)movingLeft=Math.random()<0.5;
			else movingLeft=lane>0; 
		}
	}

	/**
	 * Reads difficulty, so spawnTraffic must set it first.
	 */
	private static void rollLaneChange()
	{
		changesLane=Math.random()<laneChangeChance[difficulty];
	}
}
