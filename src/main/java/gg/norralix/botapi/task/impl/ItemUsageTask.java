/*
 * Picks and uses usable items for the bot each tick. tick walks UsableItem in declaration order
 * and stops at the first wanted item that is either in hand, which it uses, or being brought to
 * hand by findItem, which ends the tick. onEvent uses the item in hand right after a held-slot
 * change.
 */
package gg.norralix.botapi.task.impl;

import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.event.internal.HeldItemSlotChangeEvent;
import gg.norralix.botapi.event.internal.InternalFakePlayerEvent;
import gg.norralix.botapi.inventory.ItemStatus;
import gg.norralix.botapi.inventory.UsableItem;
import gg.norralix.botapi.inventory.item.ItemStack;
import gg.norralix.botapi.task.Simulatable;
import gg.norralix.botapi.task.Task;

public class ItemUsageTask implements Task, Simulatable {

    final FakePlayer fakePlayer;

    @Override
    public void frame() {

    }

    @Override
    public void tick() {
        // Nothing new starts while a health throw or rod use is still running.
        if (fakePlayer.isHealthThrowing() || fakePlayer.isUsingRod()) return;

        for (UsableItem item : UsableItem.values()) {
            if (!item.shouldUse(fakePlayer))
                continue;

            // NONE falls through to the next item, so a wanted item that is missing never blocks
            // those after it.
            switch (findItem(item)) {
                case HOLDING -> {
                    item.use(fakePlayer);
                    return;
                }
                case SWITCHING -> {
                    return;
                }
            }
        }
    }

    public ItemStatus findItem(UsableItem item) {
        if (item.isHolding(fakePlayer)) {
            return ItemStatus.HOLDING;
        }

        ItemStack[] contents = fakePlayer.getInventory().getContents();
        // Scans from slot 0, so the first matching stack wins and hotbar stacks win over deeper
        // ones.
        for (int i = 0; i < contents.length; i++) {
            ItemStack currentItem = contents[i];

            if (!item.shouldUse(fakePlayer, currentItem))
                continue;

            // Slots 0-8 are the hotbar
            if (i <= 8) {
                fakePlayer.setHeldItemSlot(i);
                return ItemStatus.SWITCHING;
            }

            // An item outside the hotbar is moved into slot 8. SWITCHING ends the tick, so it is
            // picked up from the hotbar on a later tick.
            fakePlayer.openInventory();
            fakePlayer.moveToHotbar(i, 8);
            fakePlayer.closeInventory();

            return ItemStatus.SWITCHING;
        }

        return ItemStatus.NONE;
    }

    public boolean useIfHolding() {
        ItemStack heldItem = fakePlayer.getInventory().getItemInHand();

        if (heldItem == null) {
            return false;
        }

        UsableItem item = UsableItem.fromItemStack(heldItem);

        if(item == null) {
            return false;
        }

        item.use(fakePlayer);

        return true;
    }

    @Override
    public boolean onEvent(InternalFakePlayerEvent event) {
        // True only when the slot change left a usable item in hand and it was used.
        return event instanceof HeldItemSlotChangeEvent && useIfHolding();
    }

    public ItemUsageTask(final FakePlayer fakePlayer) {
        this.fakePlayer = fakePlayer;
    }
}
