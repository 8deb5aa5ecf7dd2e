/*
 * Keeps the game's saved progress in static fields and copies them to a libGDX Preferences store
 * opened in the static initializer. loadAll reads the stored values back and also turns the
 * upgrade levels into spawn chances, durations and bonuses held in other classes. The other
 * methods mostly change one field and write it straight back under its key. Most of them swallow
 * any Throwable, so a failed step leaves the remaining fields as they were.
 */
package com.solnerix.gaphpd.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.solnerix.gaphpd.Boost;
import com.solnerix.gaphpd.MagnetItem;
import com.solnerix.gaphpd.Wing;
import com.solnerix.gaphpd.audio.SoundManager;
import com.solnerix.gaphpd.effects.CountdownTimer;
import com.solnerix.gaphpd.effects.PowerUpAnimation;
import com.solnerix.gaphpd.screen2.AchievementScreen;

public final class SaveData
{
	public static boolean adFree;
	private static String adFreeKey;
	public static int coins;
	public static int coinsSpent;
	public static boolean courseActive;
	public static String courseKey;
	
	public static String[] characterNames;
	
	public static Preferences preferences;
	public static String propOneKey;
	public static String propPickUpKey;
	public static boolean rated;
	private static String rateKey;
	public static int reviveCount;
	private static String reviveKey;
	public static String totalLengthKey;
	public static float totalLength;
	public static int propOneCount;
	public static int propPickUpCount;
	/**
	 * One count per character, indexed like characterNames and stored under the character's name
	 * as the key.
	 */
	public static int[] playTimes;
	public static String[] playTimesKeys;
	public static int[][] highScores;
	public static String[] unlockKeys;
	public static boolean[] unlocked;
	/**
	 * Scratch array that loadAll reuses to split each stored high-score string.
	 */
	private static String[] scoreParts;
	
	public static boolean[] upgradeFlags;
	/**
	 * Index 0 is the magnet level, 1 the wings level and 2 the bound level, matching upgradeKeys.
	 */
	public static int[] upgradeLevels;
	public static String[] upgradeKeys;
	
	static
	{
		// Runs on first use of the class, so Gdx.app must already be set by then or class
		// initialisation fails.
		SaveData.preferences = Gdx.app.getPreferences(".moto3d");
		
		// Row 0 holds scores, row 1 the distance and row 2 the character id, for ten ranked slots each.
		SaveData.highScores = new int[3][10];
		SaveData.scoreParts = new String[3];
		SaveData.characterNames = new String[]{ "Gad", "Moggie", "Fatmir", "Olzthe" };
		SaveData.unlockKeys = new String[]{ "Gayunlock", "Catunlock", "Fatunlock", "Olzthelock" };
		
		// Only character 0 starts unlocked. loadAll uses the same defaults when a key is missing.
		SaveData.unlocked = new boolean[]{ true, false, false, false };
		SaveData.playTimesKeys = new String[]{ "GayunTimes", "CatunTimes", "FatunTimes", "OlztheTimes" };
		
		SaveData.playTimes = new int[]{ 0, 0, 0, 0 };
		SaveData.reviveKey = "relive";
		SaveData.reviveCount = 0;
		
		SaveData.adFreeKey = "ADfree";
		
		SaveData.rateKey = "isRate";
		
		SaveData.upgradeKeys = new String[]{ "magnetsLevel", "wingsLevel", "boundLevel" };
		
		SaveData.upgradeLevels = new int[]{ 0, 0, 0 };
		
		SaveData.upgradeFlags = new boolean[]{ false, false, false };
		
		SaveData.propOneKey = "propTimes_one";
		SaveData.propOneCount = 0;
		
		SaveData.propPickUpKey = "propTimes_pickUp";
		SaveData.propPickUpCount = 0;
		
		SaveData.courseKey = "course";
		SaveData.totalLengthKey = "totalLenth";
	}
	
	/**
	 * A single try covers every read, so the first failure stops loading there. For example, a
	 * high-score entry "abc 0 0" throws in parseInt, and the unlocks, upgrades and everything
	 * after keep their earlier values.
	 */
	public static void loadAll()
	{
		try
		{
			SoundManager.setSoundEnabled(SaveData.preferences.getBoolean("soundEnable", true));
			
			SoundManager.setMusicEnabled(SaveData.preferences.getBoolean("musicEnable", true));
			
			LevelData.selectedMoto = SaveData.preferences.getInteger("moto_selected", 0);
			
			SaveData.coins = SaveData.preferences.getInteger("coinsAmount", 0);
			
			SaveData.coinsSpent = SaveData.preferences.getInteger("coinsSpending", 0);
			
			for (int i = 0; i < 10; ++i)
			{
				// Each slot is stored as "score distance character" separated by spaces, for
				// example "1200 2 0"; a stored string with fewer than three parts throws and aborts
				// the rest of loadAll.
				SaveData.scoreParts = SaveData.preferences.getString("highScore" + i, "0 0 0").split(" ");
				
				SaveData.highScores[0][i] = Integer.parseInt(SaveData.scoreParts[0]);
				
				SaveData.highScores[1][i] = Integer.parseInt(SaveData.scoreParts[1]);
				
				SaveData.highScores[2][i] = Integer.parseInt(SaveData.scoreParts[2]);
			}
			
			SaveData.reviveCount = SaveData.preferences.getInteger(SaveData.reviveKey, 0);
			
			SaveData.unlocked[0] = SaveData.preferences.getBoolean(SaveData.unlockKeys[0], true);
			SaveData.unlocked[1] = SaveData.preferences.getBoolean(SaveData.unlockKeys[1], false);
			SaveData.unlocked[2] = SaveData.preferences.getBoolean(SaveData.unlockKeys[2], false);
			SaveData.unlocked[3] = SaveData.preferences.getBoolean(SaveData.unlockKeys[3], false);
			
			SaveData.upgradeLevels[0] = SaveData.preferences.getInteger(SaveData.upgradeKeys[0], 0);
			
			// Each level from 0 to 3 picks a pair of settings, for example level 2 gives spawn
			// chance 0.6 and a 10 second duration. Any other level matches no case and leaves both
			// settings unchanged.
			switch (SaveData.upgradeLevels[0])
			{
				case 0:
					MagnetItem.spawnChance = 0.3F;
					CountdownTimer.duration = 5.0F;
					break;
				case 1:
					MagnetItem.spawnChance = 0.3F;
					CountdownTimer.duration = 10.0F;
					break;
				case 2:
					MagnetItem.spawnChance = 0.6F;
					CountdownTimer.duration = 10.0F;
					break;
				case 3:
					MagnetItem.spawnChance = 0.6F;
					CountdownTimer.duration = 15.0F;
					break;
			}
			
			SaveData.upgradeLevels[1] = SaveData.preferences.getInteger(SaveData.upgradeKeys[1], 0);
			
			// Same level-to-settings mapping as the magnet, applied to Wing and PowerUpAnimation.
			switch (SaveData.upgradeLevels[1])
			{
				case 0:
					Wing.spawnChance = 0.3F;
					PowerUpAnimation.duration = 5.0F;
					break;
				case 1:
					Wing.spawnChance = 0.3F;
					PowerUpAnimation.duration = 10.0F;
					break;
				case 2:
					Wing.spawnChance = 0.6F;
					PowerUpAnimation.duration = 10.0F;
					break;
				case 3:
					Wing.spawnChance = 0.6F;
					PowerUpAnimation.duration = 15.0F;
					break;
			}
			
			SaveData.upgradeLevels[2] = SaveData.preferences.getInteger(SaveData.upgradeKeys[2], 0);
			
			// Level 3 raises the Boost score bonus to 5000, ten times the level 0 value of 500.
			switch (SaveData.upgradeLevels[2])
			{
				case 0:
					Boost.spawnChance = 0.3F;
					Boost.scoreBonus = 500.0F;
					break;
				case 1:
					Boost.spawnChance = 0.3F;
					Boost.scoreBonus = 1000.0F;
					break;
				case 2:
					Boost.spawnChance = 0.6F;
					Boost.scoreBonus = 1000.0F;
					break;
				case 3:
					Boost.spawnChance = 0.6F;
					Boost.scoreBonus = 5000.0F;
					break;
			}
			
			// These helpers have no try of their own, so if one of them fails, the prop, course,
			// length, ad-free and rated reads below are skipped.
			SaveData.loadAchievements();
			
			SaveData.loadPlayTimes();
			
			SaveData.propOneCount = SaveData.preferences.getInteger(SaveData.propOneKey, 0);
			SaveData.propPickUpCount = SaveData.preferences.getInteger(SaveData.propPickUpKey, 0);
			
			// Defaults to true when the key is missing. resetCourse is what turns it off.
			SaveData.courseActive = SaveData.preferences.getBoolean(SaveData.courseKey, true);
			
			SaveData.totalLength = SaveData.preferences.getFloat(SaveData.totalLengthKey, 0.0F);
			
			SaveData.adFree = SaveData.preferences.getBoolean(SaveData.adFreeKey, false);
			
			SaveData.rated = SaveData.preferences.getBoolean(SaveData.rateKey, false);
		}
		catch (Throwable e)
		{
			//Ignore
			//Loading of something went wrong.
		}
	}
	
	/**
	 * Writes only to the preferences store; no static field here keeps this value.
	 */
	public static void saveStoreDelta(float p_delta)
	{
		try
		{
			SaveData.preferences.putFloat("store_delta", p_delta);
		}
		catch (Throwable e)
		{
			//Ignore.
		}
	}
	
	/**
	 * The key is the achievement title, the same key loadAchievements reads. An index outside the
	 * titles array throws and is ignored.
	 */
	public static void markAchievement(int p_index)
	{
		try
		{
			SaveData.preferences.putBoolean(AchievementScreen.achievementTitles[p_index], true);
		}
		catch (Throwable e)
		{
			//Ignore.
		}
	}
	
	/**
	 * Walks the ten slots in order. Whenever the carried score is strictly greater than a slot's
	 * score, it swaps the whole score, distance and character triple into that slot and carries
	 * the displaced entry on down. For example, with scores 500, 300, 100, 0 and a new 400, the
	 * 400 goes to slot 1, 300 moves to slot 2, 100 moves to slot 3, and the entry pushed past slot
	 * 9 is dropped. An equal score does not displace, so a new entry goes below ties. Nothing is
	 * written to storage here; saveHighScores does that.
	 */
	public static boolean insertHighScore(int p_score, int p_distance, int p_characterId)
	{
		boolean result = false;
		
		for (int i = 0; i < 10; ++i)
		{
			int temp = 0;
			
			if (p_score > SaveData.highScores[0][i])
			{
				temp = p_score;
				p_score = SaveData.highScores[0][i];
				SaveData.highScores[0][i] = temp;
				
				temp = p_distance;
				p_distance = SaveData.highScores[1][i];
				SaveData.highScores[1][i] = temp;
				
				temp = p_characterId;
				p_characterId = SaveData.highScores[2][i];
				SaveData.highScores[2][i] = temp;
				
				// True only when the new score strictly beats the current top score.
				if (i == 0)
				{
					result = true;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Raises the level by one per call. The Boost settings change only when loadAll next maps the
	 * level.
	 */
	public static void upgradeBound()
	{
		try
		{
			SaveData.upgradeLevels[2]++;
			
			SaveData.preferences.putInteger(SaveData.upgradeKeys[2], SaveData.upgradeLevels[2]);
		}
		catch (Throwable e)
		{
			//Ignore.
		}
	}
	
	public static void addTotalLength(float p_length)
	{
		try
		{
			// The limit is checked before adding, so the last addition can go past it. For
			// example, 49990 plus 30 stores 50020, and later calls then add nothing.
			if (SaveData.totalLength < 50000.0F)
			{
				SaveData.totalLength += p_length;
				
				SaveData.preferences.putFloat(SaveData.totalLengthKey, SaveData.totalLength);
			}
		}
		catch (Throwable e)
		{
			//Ignore.
		}
	}
	
	public static void addCoins(int p_amount)
	{
		try
		{
			// A negative amount subtracts coins, and the total is floored at zero: 10 plus -25
			// stores 0.
			SaveData.coins += p_amount;
			if (SaveData.coins < 0)
			{
				SaveData.coins = 0;
			}
			
			SaveData.preferences.putInteger("coinsAmount", SaveData.coins);
		}
		catch (Throwable e)
		{
			//Ignore.
		}
	}
	
	public static void resetCourse()
	{
		try
		{
			SaveData.courseActive = false;
			
			SaveData.preferences.putBoolean(SaveData.courseKey, SaveData.courseActive);
		}
		catch (Throwable e)
		{
			//Ignore.
		}
	}
	
	/**
	 * Adds and floors coins like addCoins. It then calls AchievementScreen.unlockCoins and sets
	 * adFree, writing the flag only the first time.
	 */
	public static void earnCoins(int p_amount)
	{
		try
		{
			SaveData.coins += p_amount;
			if (SaveData.coins < 0)
			{
				SaveData.coins = 0;
			}
			
			SaveData.preferences.putInteger("coinsAmount", SaveData.coins);
			
			AchievementScreen.unlockCoins();
			
			if (!SaveData.adFree)
			{
				SaveData.adFree = true;
				
				SaveData.preferences.putBoolean(SaveData.adFreeKey, true);
			}
		}
		catch (Throwable e)
		{
			//Ignore.
		}
	}
	
	/**
	 * Writes each slot as three space-separated numbers, such as "1200 2 0", which is the form
	 * loadAll splits. The first failed write stops the slots after it.
	 */
	public static void saveHighScores()
	{
		for (int i = 0; i < 10; ++i)
		{
			try
			{
				SaveData.preferences.putString("highScore" + i, String.format("%s %s %s", SaveData.highScores[0][i], SaveData.highScores[1][i], SaveData.highScores[2][i]));
			}
			catch (Throwable e)
			{
				break;
			}
		}
	}
	
	public static void addCoinsSpent(int p_amount)
	{
		try
		{
			// Unlike the coin balance, this total has no floor.
			SaveData.coinsSpent += p_amount;
			
			SaveData.preferences.putInteger("coinsSpending", SaveData.coinsSpent);
		}
		catch (Throwable e)
		{
			//Ignore.
		}
	}
	
	public static void markRated()
	{
		try
		{
			if (!SaveData.rated)
			{
				SaveData.rated = true;
				
				SaveData.preferences.putBoolean(SaveData.rateKey, true);
			}
		}
		catch (Throwable e)
		{
			//Ignore.
		}
	}
	
	public static void incrementPlayTimes(int p_characterId)
	{
		try
		{
			// Counts stop at 100. The key is the character's name, the same key loadPlayTimes
			// reads. An out-of-range id throws and is ignored.
			if (SaveData.playTimes[p_characterId] < 100)
			{
				SaveData.playTimes[p_characterId] += 1;
				
				SaveData.preferences.putInteger(SaveData.characterNames[p_characterId], SaveData.playTimes[p_characterId]);
			}
		}
		catch (Throwable e)
		{
			//Ignore.
		}
	}
	
	public static void upgradeMagnet()
	{
		try
		{
			SaveData.upgradeLevels[0]++;
			
			SaveData.preferences.putInteger(SaveData.upgradeKeys[0], SaveData.upgradeLevels[0]);
		}
		catch (Throwable e)
		{
			//Ignore.
		}
	}
	
	/**
	 * No try here, so an id outside 0 to 3 throws an ArrayIndexOutOfBoundsException to the caller.
	 */
	public static void unlockCharacter(int p_characterId)
	{
		SaveData.unlocked[p_characterId] = true;
		SaveData.preferences.putBoolean(SaveData.unlockKeys[p_characterId], SaveData.unlocked[p_characterId]);
	}
	
	public static void incrementPropOne()
	{
		try
		{
			// Capped at 20 uses, like incrementPropPickUp.
			if (SaveData.propOneCount < 20)
			{
				SaveData.propOneCount++;
				
				SaveData.preferences.putInteger(SaveData.propOneKey, SaveData.propOneCount);
			}
		}
		catch (Throwable e)
		{
			//Ignore.
		}
	}
	
	public static void incrementPropPickUp()
	{
		try
		{
			if (SaveData.propPickUpCount < 20)
			{
				SaveData.propPickUpCount++;
				
				SaveData.preferences.putInteger(SaveData.propPickUpKey, SaveData.propPickUpCount);
			}
		}
		catch (Throwable e)
		{
			//Ignore.
		}
	}
	
	/**
	 * Writes the current reviveCount. The field itself is changed elsewhere, not in this method.
	 */
	public static void saveReviveCount()
	{
		try
		{
			SaveData.preferences.putInteger(SaveData.reviveKey, SaveData.reviveCount);
		}
		catch (Throwable e)
		{
			//Ignore.
		}
	}
	
	public static void saveSelectedMoto()
	{
		try
		{
			SaveData.preferences.putInteger("moto_selected", LevelData.selectedMoto);
		}
		catch (Throwable e)
		{
			//Ignore.
		}
	}
	
	public static void saveSoundSettings()
	{
		try
		{
			SaveData.preferences.putBoolean("soundEnable", SoundManager.isSoundEnabled());
			
			SaveData.preferences.putBoolean("musicEnable", SoundManager.isMusicEnabled());
		}
		catch (Throwable e)
		{
			//Ignore.
		}
	}
	
	public static void upgradeWings()
	{
		try
		{
			SaveData.upgradeLevels[1]++;
			
			SaveData.preferences.putInteger(SaveData.upgradeKeys[1], SaveData.upgradeLevels[1]);
		}
		catch (Throwable e)
		{
			//Ignore.
		}
	}
	
	/**
	 * Reads 32 achievement flags by title, defaulting to false. Exceptions pass up to loadAll's
	 * catch.
	 */
	private static void loadAchievements()
	{
		for (int i = 0; i < 32; ++i)
		{
			AchievementScreen.unlocked[i] = SaveData.preferences.getBoolean(AchievementScreen.achievementTitles[i], false);
		}
	}
	
	/**
	 * Reads one play count for each of the four characters, keyed by name and defaulting to 0.
	 */
	private static void loadPlayTimes()
	{
		for (int i = 0; i < 4; ++i)
		{
			SaveData.playTimes[i] = SaveData.preferences.getInteger(SaveData.characterNames[i], 0);
		}
	}
}
