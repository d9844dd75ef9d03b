// Stand-in for craftlib's class of this name: only what the bot API calls.
package dev.zerite.craftlib.chat.component;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public final class ChatComponentUtil {

    private ChatComponentUtil() {
    }

    /**
     * Parses a JSON text component: an object with "text" and "extra" children, or a plain JSON
     * string, which becomes a component with that text.
     *
     * @param json JSON text
     * @return The parsed component
     */
    public static BaseChatComponent toComponent(String json) {
        return toComponent(JsonParser.parseString(json));
    }

    private static BaseChatComponent toComponent(JsonElement element) {
        if (!element.isJsonObject())
            return new BaseChatComponent(element.getAsString(), List.of());

        JsonObject object = element.getAsJsonObject();
        String text = object.has("text") ? object.get("text").getAsString() : "";
        List<BaseChatComponent> extra = new ArrayList<>();
        if (object.has("extra"))
            for (JsonElement child : object.getAsJsonArray("extra"))
                extra.add(toComponent(child));

        return new BaseChatComponent(text, extra);
    }
}
