// Stand-in for Forge's event bus: keeps listeners and subscribed methods, and posts events to
// those that take them.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {
    private record Subscriber(Method method, Object target) {
    }

    private final List<Consumer<Event>> listeners = new ArrayList<>();
    private final List<Subscriber> subscribers = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add((Consumer<Event>) listener);
    }

    /** A Class: its static @SubscribeEvent methods; any other object: its instance ones. */
    public void register(Object target) {
        Class<?> type = target instanceof Class<?> c ? c : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == (target instanceof Class)) {
                method.setAccessible(true);
                subscribers.add(new Subscriber(method, target instanceof Class ? null : target));
            }
        }
    }

    // Host side.
    public void clear() {
        listeners.clear();
        subscribers.clear();
    }

    /** Calls every handler that takes the event; answers whether it ended cancelled. */
    public boolean post(Event event) {
        // Subscribers run before listeners, in registration order, even after cancellation; Forge
        // orders handlers by priority and skips cancelled events unless a handler receives them.
        for (Subscriber subscriber : List.copyOf(subscribers)) {
            if (!subscriber.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                subscriber.method.invoke(subscriber.target, event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        for (Consumer<Event> listener : List.copyOf(listeners)) {
            try {
                listener.accept(event);
            } catch (ClassCastException e) {
                // A lambda's event type cannot be read: one that refuses the event before its body
                // runs throws from this very frame, and is passed over.
                StackTraceElement[] trace = e.getStackTrace();
                if (trace.length > 0 && !trace[0].getClassName().equals(IEventBus.class.getName())) throw e;
            }
        }
        return event.isCanceled();
    }
}
