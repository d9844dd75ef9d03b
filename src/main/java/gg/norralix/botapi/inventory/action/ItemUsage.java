/*
 * Each constant overrides canAttack() with a fixed answer: BLOCKING and NONE return true,
 * CONSUMING and PULLING_BACK_BOW return false.
 */
package gg.norralix.botapi.inventory.action;

public enum ItemUsage {
    CONSUMING {
        @Override
        public boolean canAttack() {
            return false;
        }
    },
    BLOCKING {
        @Override
        public boolean canAttack() {
            return true;
        }
    },
    PULLING_BACK_BOW {
        @Override
        public boolean canAttack() {
            return false;
        }
    },
    NONE {
        @Override
        public boolean canAttack() {
            return true;
        }
    };

    /**
     * Abstract, so every constant added must supply its own body or the enum will not compile.
     */
    public abstract boolean canAttack();
}
