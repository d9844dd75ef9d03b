package dev.zerite.craftlib.chat.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class ChatComponentUtilTest {

	@Test
	void parsesTextExtraAndPlainStrings() {
		final BaseChatComponent kick = ChatComponentUtil
				.toComponent("{\"text\":\"Kicked: \",\"extra\":[{\"text\":\"\\\"fly\\\"\",\"extra\":[\"!\"]},\" bye\"]}");
		assertEquals("Kicked: ", kick.getText());
		final List<BaseChatComponent> extra = kick.getExtra();
		assertEquals(List.of("\"fly\"", " bye"), List.of(extra.get(0).getText(), extra.get(1).getText()));
		assertEquals("!", extra.get(0).getExtra().get(0).getText());
		assertTrue(extra.get(1).getExtra().isEmpty());

		final BaseChatComponent plain = ChatComponentUtil.toComponent("\"Server closed\"");
		assertEquals("Server closed", plain.getText());
		assertTrue(plain.getExtra().isEmpty());
		// A component without text (a translation, say) has empty text.
		assertEquals("", ChatComponentUtil.toComponent("{\"translate\":\"multiplayer.disconnect\"}").getText());
	}

}
