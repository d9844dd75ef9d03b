/*
 * Empty interface declaring no methods, so implementing it only tags a type.
 */
package gg.norralix.botapi.world.block;

public interface IClientBlock {

}
