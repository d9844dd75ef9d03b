package gg.norralix.botapi.task;

import gg.norralix.botapi.entity.FakePlayer;
import gg.norralix.botapi.event.FakePlayerEvent;

public class AttackTask implements Task
{
		final long interval;
		long lastAttack = 0;
		long enlapsedClicks = 0;
		long leftOverTime = 0;
		FakePlayer fakePlayer;
		boolean hitSelecting = false;
		
		public AttackTask(FakePlayer fakePlayer)
		{
			// The zero check avoids dividing by zero; an interval of 0 lets the click branch fire
			// every tick. For example, 10 cps gives 100 ms.
			this.interval = fakePlayer.getConfiguration().getCps() == 0 ? 0L : 1000 / fakePlayer.getConfiguration().getCps();
			this.fakePlayer = fakePlayer;
		}
		
		@Override
		public void tick()
		{
			boolean wasHitSelecting = hitSelecting;
			
			if(!hitSelecting)
				hitSelecting = (fakePlayer.timeSinceLastHit() > 750L  && fakePlayer.hasTarget() && fakePlayer.getTarget().timeSinceLastHit() > 750L) || !fakePlayer.onGround;
			
			if(hitSelecting)
				hitSelecting = fakePlayer.hasTarget() && fakePlayer.getTarget().timeSinceLastHit() > 750L;
	
			hitSelecting = hitSelecting && fakePlayer.isTargetLooking() && (fakePlayer.getConfiguration().getReach()/2.0F)>=fakePlayer.distanceToTarget() && fakePlayer.getRandom().nextFloat() <= fakePlayer.getConfiguration().getHitSelectAccuracy();
	
			// Stamps the moment hit selecting switches off.
			if(wasHitSelecting && !hitSelecting)
				fakePlayer.setLastHitSelected(System.currentTimeMillis());
			
			long accumulatedTime = System.currentTimeMillis()-lastAttack;
		
			// While hit selecting, attack on knockback peak or before leaving range; otherwise attack on the click interval
			if(hitSelecting ? (fakePlayer.isKBAtHighestY() || fakePlayer.willBeOutOfRange()) && Math.abs(fakePlayer.motionY) > 0 && !fakePlayer.onGround : accumulatedTime >= interval-leftOverTime) {
	
				// Overshoot carries into the next threshold. At 100 ms, firing after 120 ms leaves
				// 20, so the next click comes after 80. An early hit-select attack leaves a
				// negative value, which delays the next click. An overshoot of a whole interval or
				// more, as on the first tick, is dropped.
				accumulatedTime -= interval;
				leftOverTime = accumulatedTime < interval ? accumulatedTime : 0;
	
				lastAttack = System.currentTimeMillis();
	
				fakePlayer.attack();
			}
		}
		
		@Override
		public boolean onEvent(FakePlayerEvent event)
		{
			return false;
		}
}
