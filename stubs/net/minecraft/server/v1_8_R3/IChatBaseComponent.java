// Stand-in for the 1.8.8 server's chat component: a text that serialises to chat JSON.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonObject;

public interface IChatBaseComponent {

	String getText();

	class ChatSerializer {

		// Gives the component as chat JSON, e.g. {"text":"Kicked"}; Gson escapes the text.
		public static String a(final IChatBaseComponent component) {
			final JsonObject json = new JsonObject();
			json.addProperty("text", component.getText());
			return json.toString();
		}

	}

}
