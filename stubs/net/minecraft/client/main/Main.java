// Stand-in for Minecraft's client entry point: boots a single-player game (client and integrated
// server in one process), loads the mod as Forge does, and plays it from typed lines.
package net.minecraft.client.main;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;
import net.minecraft.client.ClientRecipeBook;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.StatsCounter;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class Main {
    public static final String PLAYER_NAME = "Dev";

    /**
     * Ignores its arguments and plays typed lines from standard input until it ends, printing
     * screen changes and new chat after each line, unlike Minecraft's entry point, which parses
     * launch options and runs the game window.
     */
    public static void main(String[] args) throws Exception {
        // Run inside Maven (exec:java), the JVM's simple logger follows Maven's -q; the game logs at info.
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        Minecraft client = boot();
        ServerPlayer dev = client.server().player(PLAYER_NAME);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        int seen = 0;
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            Screen before = client.f_91080_;
            play(client, line.stripLeading());
            if (client.f_91080_ != before) System.out.println(client.f_91080_ == null ? "[screen closed]" : "[screen opened: " + client.f_91080_.getTitle().getString() + "]");
            for (; seen < dev.chat.size(); seen++) System.out.println("[chat] " + dev.chat.get(seen).getString());
        }
    }

    /** The host's part: the world, the mod loaded as Forge loads it, and Dev joined. */
    public static Minecraft boot() throws Exception {
        FMLEnvironment.dist = Dist.CLIENT;
        MinecraftForge.EVENT_BUS.clear();
        MinecraftServer server = new MinecraftServer();
        Minecraft client = new Minecraft(server, PLAYER_NAME);
        Class.forName(AttributeRegistry.class.getName()); // the spell mod registers its attributes

        List<Class<?>> classes = scanModFile();
        for (Class<?> modClass : classes) {
            Mod mod = modClass.getAnnotation(Mod.class);
            if (mod == null) continue;
            IEventBus modEventBus = new IEventBus();
            new FMLJavaModLoadingContext(modEventBus);
            modClass.getConstructor().newInstance();
            // Only listeners that the mod's constructor added to modEventBus hear these two
            // events, because subscriber classes are registered afterwards and only on the game
            // bus.
            modEventBus.post(new FMLCommonSetupEvent());
            if (FMLEnvironment.dist == Dist.CLIENT) modEventBus.post(new RegisterKeyMappingsEvent(client.keyMappings));
            for (Class<?> subscriber : classes) {
                Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                // Registers every matching subscriber on MinecraftForge.EVENT_BUS whatever its
                // bus() says, unlike Forge, which puts classes marked for the mod bus on the mod's
                // own event bus.
                if (annotation != null && annotation.modid().equals(mod.value()) && Arrays.asList(annotation.value()).contains(FMLEnvironment.dist)) {
                    MinecraftForge.EVENT_BUS.register(subscriber);
                }
            }
            loadLanguage(mod.value());
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands()));

        UUID uuid = UUID.randomUUID();
        client.f_91074_ = new LocalPlayer(client, client.f_91073_, new ClientPacketListener(), new StatsCounter(), new ClientRecipeBook(), false, false);
        client.f_91074_.m_20084_(uuid);
        server.addPlayer(PLAYER_NAME, uuid);
        return client;
    }

    /** Every class in the mod file (the folder or jar that holds META-INF/mods.toml), as Forge scans it. */
    private static List<Class<?>> scanModFile() throws Exception {
        URI modsToml = Main.class.getClassLoader().getResource("META-INF/mods.toml").toURI();
        if (modsToml.getScheme().equals("jar")) {
            try {
                FileSystems.newFileSystem(modsToml, Map.of());
            } catch (FileSystemAlreadyExistsException alreadyOpen) {
                // opened by an earlier boot
            }
        }
        Path root = Path.of(modsToml).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            List<String> names = files.map(file -> root.relativize(file).toString()).filter(file -> file.endsWith(".class"))
                    .map(file -> file.substring(0, file.length() - ".class".length()).replace(root.getFileSystem().getSeparator(), ".")).toList();
            Class<?>[] classes = new Class<?>[names.size()];
            for (int i = 0; i < classes.length; i++) classes[i] = Class.forName(names.get(i), false, Main.class.getClassLoader());
            return List.of(classes);
        }
    }

    private static void loadLanguage(String modId) throws Exception {
        try (InputStream in = Main.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
            if (in == null) return;
            JsonObject language = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            language.entrySet().forEach(entry -> Component.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        }
    }

    /** One typed line, played as Dev. */
    private static void play(Minecraft client, String line) {
        MinecraftServer server = client.server();
        CommandSourceStack source = new CommandSourceStack(server, server.player(client.f_91074_.m_20148_()), 4);
        String argument = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
        Screen screen = client.f_91080_;
        try {
            if (line.startsWith("/")) {
                server.getCommands().execute(line.substring(1), source);
                return;
            }
            switch (line.split(" ")[0]) {
                case "tab" -> System.out.println("suggestions: " + server.getCommands().suggest(argument.replaceFirst("^/", ""), source));
                case "key" -> client.pressKey(Character.toUpperCase(argument.charAt(0)));
                case "click" -> {
                    Button button = screen == null ? null : screen.button(argument);
                    if (button == null) System.out.println("no button [" + argument + "] on the screen");
                    else button.press();
                }
                case "esc" -> {
                    if (screen != null && !client.pressEscape()) System.out.println("the screen does not close on Escape");
                }
                case "screen" -> {
                    if (screen == null) {
                        System.out.println("no screen is open");
                        return;
                    }
                    GuiGraphics graphics = new GuiGraphics();
                    screen.m_88315_(graphics, 0, 0, 0);
                    System.out.println("[" + screen.getTitle().getString() + "]");
                    graphics.drawn.forEach(drawn -> System.out.println("  " + drawn));
                    System.out.println("  (and " + graphics.shapes.size() + " fills and textures)");
                }
                default -> System.out.println("type /<command>, tab <command>, key <letter>, click <label>, esc or screen");
            }
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
        }
    }
}
