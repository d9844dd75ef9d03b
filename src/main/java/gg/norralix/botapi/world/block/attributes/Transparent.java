/*
 * Empty attribute interface with no methods, so a block type can carry it only as a tag.
 */
package gg.norralix.botapi.world.block.attributes;

public interface Transparent {

}
