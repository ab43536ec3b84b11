package host;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.UUID;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_10017;
import net.minecraft.class_11908;
import net.minecraft.class_1657;
import net.minecraft.class_2556;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_7157;
import net.minecraft.class_7471;
import net.minecraft.class_897;

/**
 * Stand-in for the Minecraft client with Fabric Loader and Mod Menu in it: it starts the client, loads
 * the mods, joins a world as the player "Player" at 0 64 0 with the camera at its eyes, then reads one
 * command a line from standard input and prints what the game would show. See the README.
 */
public final class Launcher {
    public final class_310 client;
    public final Loader loader;
    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private final PrintStream out;

    public Launcher(File gameDir, PrintStream out) throws Exception {
        this.out = out;
        client = new class_310(gameDir);
        loader = new Loader();
        client.field_1687 = new class_638();
        client.field_1724 = join("Player", 0, 64, 0);
        client.field_1773.method_19418().update(client.field_1724);
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());
    }

    public static void main(String[] args) throws Exception {
        Launcher game = new Launcher(new File(args.length > 0 ? args[0] : "run"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            game.run(line.strip());
        }
    }

    /** Runs one typed line; a change of screen is printed. */
    public void run(String line) {
        class_437 screen = client.field_1755;
        String[] words = line.split(" ");
        String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
        String[] nameAndText = rest.split(" ", 2);
        try {
            if (line.startsWith("/")) {
                dispatcher.execute(line.substring(1), () -> client);
            } else switch (words[0]) {
                case "" -> { }
                case "join" -> join(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                case "say" -> chat(nameAndText[0], nameAndText[1], class_2556.CHAT, "<" + nameAndText[0] + "> " + nameAndText[1]);
                case "whisper" -> chat(nameAndText[0], nameAndText[1], class_2556.field_39799, nameAndText[0] + " whispers to you: " + nameAndText[1]);
                case "game" -> show(game(rest), rest);
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "wait" -> Thread.sleep((long) (Double.parseDouble(rest) * 1000));
                case "frame" -> frame();
                case "modmenu" -> {
                    for (Object mod : loader.entrypoints("modmenu")) {
                        client.method_1507(((ModMenuApi) mod).getModConfigScreenFactory().create(screen));
                    }
                }
                case "click", "scroll", "key", "write" -> {
                    if (screen == null) out.println("no screen is open");
                    else if (words[0].equals("click")) screen.mouseClicked(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                    else if (words[0].equals("scroll")) screen.method_25401(0, 0, 0, Double.parseDouble(rest));
                    else if (words[0].equals("key")) screen.method_25404(new class_11908(Integer.parseInt(rest)));
                    else if (screen.getFocused() instanceof class_342 field) field.write(rest);
                    else out.println("no text field is focused");
                }
                default -> out.println("unknown: " + line);
            }
        } catch (Exception e) {
            out.println("error: " + e);
        }
        if (client.field_1755 != screen) {
            out.println("screen: " + (client.field_1755 == null ? "none" : client.field_1755.field_22785.getString()));
        }
    }

    /** Another player enters the world there. */
    public class_1657 join(String name, double x, double y, double z) {
        class_1657 player = new class_1657(profile(name), x, y, z);
        client.field_1687.method_18456().add(player);
        return player;
    }

    /** A signed message from that player, of that type; true when it is shown. */
    public boolean chat(String name, String text, class_2556 type, String line) {
        return show(ClientReceiveMessageEvents.ALLOW_CHAT.invoker().allowReceiveChatMessage(class_2561.method_43470(line),
                new class_7471(text), profile(name), new class_2556.class_7602(type), Instant.now()), line);
    }

    /** An unsigned game message, not on the action bar; true when it is shown. */
    public boolean game(String text) {
        return ClientReceiveMessageEvents.ALLOW_GAME.invoker().allowReceiveGameMessage(class_2561.method_43470(text), false);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Only END_CLIENT_TICK listeners run; Fabric's START_CLIENT_TICK and the client's own
            // tick work do not happen here.
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }

    /** The other players' name tags, the texts drawn in the world, then the open screen. */
    private void frame() {
        for (class_1657 player : client.field_1687.method_18456()) {
            if (player == client.field_1724) continue;
            class_10017 state = new class_10017();
            new class_897().method_62354(player, state, 1f);
            out.println("nametag " + player.method_5477().getString() + (state.field_53337 == null ? " hidden" : ""));
        }
        class_4597 consumers = new class_4597();
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext(consumers, new class_4587()));
        consumers.drawn.forEach(out::println);
        if (client.field_1755 != null) {
            class_332 graphics = new class_332();
            client.field_1755.method_25394(graphics, 0, 0, 1f);
            graphics.drawn.forEach(out::println);
        }
    }

    /** An offline-mode profile: the id comes from the name. */
    private static GameProfile profile(String name) {
        return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    private boolean show(boolean shown, String line) {
        out.println((shown ? "chat: " : "hidden: ") + line);
        return shown;
    }
}
