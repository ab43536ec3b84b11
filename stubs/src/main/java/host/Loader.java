package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2561;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Stand-in for Fabric Loader: reads each fabric.mod.json on the classpath, loads the mod's en_us.json,
 * applies the mixins its mixins json lists, and creates and calls its entrypoints.
 * A mixin's {@code @Inject} at RETURN runs each time the stand-in target method returns (the target calls
 * {@link #returned}), with that method's arguments and a CallbackInfo; the handler runs on one instance
 * of the mixin class rather than being merged into the target.
 */
public final class Loader {
    private record Injector(Object mixin, Method handler) {
    }

    private static final Map<String, List<Injector>> INJECTORS = new HashMap<>();

    private final ClassLoader classes = Loader.class.getClassLoader();
    private final Map<String, List<Object>> entrypoints = new HashMap<>();

    /** Loads every mod, then calls the main and the client entrypoints. */
    public Loader() throws IOException, ReflectiveOperationException {
        for (URL url : Collections.list(classes.getResources("fabric.mod.json"))) {
            JsonObject mod = read(url.openStream());
            URL lang = classes.getResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (lang != null) {
                read(lang.openStream()).entrySet().forEach(e -> class_2561.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
            }
            for (JsonElement config : mod.getAsJsonArray("mixins")) {
                applyMixins(read(classes.getResourceAsStream(config.getAsString())));
            }
            for (Map.Entry<String, JsonElement> e : mod.getAsJsonObject("entrypoints").entrySet()) {
                for (JsonElement name : e.getValue().getAsJsonArray()) {
                    Object entrypoint = Class.forName(name.getAsString(), true, classes).getDeclaredConstructor().newInstance();
                    entrypoints.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(entrypoint);
                }
            }
        }
        for (Object main : entrypoints("main")) ((ModInitializer) main).onInitialize();
        for (Object client : entrypoints("client")) ((ClientModInitializer) client).onInitializeClient();
    }

    public List<Object> entrypoints(String key) {
        return entrypoints.getOrDefault(key, List.of());
    }

    /** Runs the injectors at RETURN of that method of that class. */
    public static void returned(Class<?> owner, String method, Object... args) {
        for (Injector injector : INJECTORS.getOrDefault(owner.getName() + "." + method, List.of())) {
            Object[] withInfo = Arrays.copyOf(args, args.length + 1);
            withInfo[args.length] = new CallbackInfo(method, false);
            try {
                injector.handler.invoke(injector.mixin, withInfo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void applyMixins(JsonObject config) throws IOException, ReflectiveOperationException {
        String pkg = config.get("package").getAsString();
        for (String side : List.of("mixins", "client")) {
            if (!config.has(side)) continue;
            for (JsonElement name : config.getAsJsonArray(side)) {
                Class<?> mixin = Class.forName(pkg + "." + name.getAsString(), true, classes);
                Object instance = mixin.getDeclaredConstructor().newInstance();
                for (String target : targets(mixin)) {
                    for (Method handler : mixin.getDeclaredMethods()) {
                        Inject inject = handler.getAnnotation(Inject.class);
                        // Only injectors at RETURN are applied here; Mixin also supports other
                        // injection points, which this stub skips.
                        if (inject == null || Arrays.stream(inject.at()).noneMatch(at -> at.value().equals("RETURN"))) continue;
                        handler.setAccessible(true);
                        for (String method : inject.method()) {
                            // The descriptor after the name is dropped, so every overload of that
                            // name gets the handler, unlike Mixin, which matches a given
                            // descriptor.
                            String key = target + "." + method.split("\\(")[0];
                            INJECTORS.computeIfAbsent(key, k -> new ArrayList<>()).add(new Injector(instance, handler));
                        }
                    }
                }
            }
        }
    }

    /** The classes that {@code @Mixin} names; it is kept in the class file only, so it is read from there. */
    private List<String> targets(Class<?> mixin) throws IOException {
        ClassNode node = new ClassNode();
        try (InputStream in = classes.getResourceAsStream(mixin.getName().replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        List<String> targets = new ArrayList<>();
        for (AnnotationNode annotation : node.invisibleAnnotations) {
            if (!annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) continue;
            List<?> values = (List<?>) annotation.values.get(annotation.values.indexOf("value") + 1);
            values.forEach(type -> targets.add(((Type) type).getClassName()));
        }
        return targets;
    }

    private static JsonObject read(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
