/*
 * States an item can be in: being switched to, held, or neither.
 */
package gg.norralix.botapi.inventory;

public enum ItemStatus {
	SWITCHING, HOLDING, NONE
}
