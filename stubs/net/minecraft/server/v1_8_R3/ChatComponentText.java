// Stand-in for the 1.8.8 server's plain text chat component.
package net.minecraft.server.v1_8_R3;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class ChatComponentText implements IChatBaseComponent {

	private final String text;

}
