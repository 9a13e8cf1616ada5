// Stands for the Thinkive framework's ModuleManager (SDK not served): the registered modules, by
// class name.
package com.android.thinkive.framework.module;

import java.util.concurrent.ConcurrentHashMap;

public class ModuleManager {
    private static final ModuleManager INSTANCE = new ModuleManager();
    private final ConcurrentHashMap<String, IModule> modules = new ConcurrentHashMap<>();

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public void registerModule(IModule module) {
        modules.put(module.getClass().getName(), module);
    }

    public IModule getModule(String name) {
        return modules.get(name);
    }
}
