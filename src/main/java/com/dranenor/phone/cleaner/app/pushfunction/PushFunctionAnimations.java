/*
 * Keeps two lists of splash animations, one for Clean and one for Optimize, each shuffled once
 * when the object is built.
 */
package com.dranenor.phone.cleaner.app.pushfunction;

import com.dranenor.phone.cleaner.R;
import com.dranenor.phone.cleaner.app.SplashAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PushFunctionAnimations {
	private final List<SplashAnimation> animationsMemory = new ArrayList<>();
	private final List<SplashAnimation> animationsBoost;
	PushFunctionAnimations(){

		animationsMemory.add(new SplashAnimation(R.raw.memory1,100));
		animationsMemory.add(new SplashAnimation(R.raw.memory2,100));
		animationsMemory.add(new SplashAnimation(R.raw.memory3,200));
		animationsMemory.add(new SplashAnimation(R.raw.memory6,95));
		animationsMemory.add(new SplashAnimation(R.raw.memory7,80));
		animationsMemory.add(new SplashAnimation(R.raw.memory8,100));

		animationsBoost = new ArrayList<>();
		animationsBoost.add(new SplashAnimation(R.raw.rocket1,80));
		animationsBoost.add(new SplashAnimation(R.raw.rocket2,100));
		animationsBoost.add(new SplashAnimation(R.raw.rocket3,150));
		animationsBoost.add(new SplashAnimation(R.raw.rocket4,120));
		animationsBoost.add(new SplashAnimation(R.raw.rocket5,100));
		animationsBoost.add(new SplashAnimation(R.raw.rocket6,100));

		// Shuffling fixes a random order per instance; PushFunctionUtils.init builds a new
		// instance on each call, so each run of the flow gets a fresh order.
		Collections.shuffle(animationsBoost);
		Collections.shuffle(animationsMemory);
	}

	/**
	 * Wraps the index with modulo, so with six entries step 7 gives entry 1; a type other than the
	 * two listed returns null.
	 */
	public SplashAnimation getAnimation(int index, FuncType funcType) {
		if(funcType.equals(FuncType.Clean)){
			return animationsMemory.get(index % animationsMemory.size());
		}
		if(funcType.equals(FuncType.Optimize)){
			return animationsBoost.get(index % animationsBoost.size());
		}
		return null;
	}
}
