package gg.norralix.botapi.entity;

import gg.norralix.botapi.world.ClientWorld;

/**
 * The equivalent class for an entity in the world, that represents an entity that isnt controlled. It is a minecraft client object.
 */
public class FakeClientOther extends ClientEntity
{

	/**
	 * Ensure the world object is the same one that contains this entity
	 * @param worldObj
	 */
	public FakeClientOther(ClientWorld worldObj) {
		// The world passed here must be the one that actually contains this entity.
		super(worldObj);
	}
	
}
