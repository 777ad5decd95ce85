/*
 * Keeps one lazily built list of module initialisers shared by both init passes, so each module's
 * onInitAhead and onInitLow run on the same instance.
 */
package com.belbenor.baselib.config;

import android.app.Application;

import com.belbenor.baselib.init.ModuleInit;
import com.belbenor.baselib.init.ModuleList;

import java.util.ArrayList;
import java.util.List;

/**
 * 按 ModuleList 的顺序创建各 module 的初始化类；所有 onInitAhead 先于所有 onInitLow
 */
public class ModuleInitManager {
    private static class Holder {
        public static final ModuleInitManager INSTANCE = new ModuleInitManager();
    }

    public static ModuleInitManager getInstance() {
        return Holder.INSTANCE;
    }

    private List<ModuleInit> modules;

    private List<ModuleInit> getModules() {
        // Built on first use and never rebuilt; a class that fails to load, construct or cast is
        // skipped with a stack trace, so later modules still run.
        if (modules == null) {
            modules = new ArrayList<>();
            for (String name : ModuleList.MODULES) {
                try {
                    // Each listed class needs an accessible no-argument constructor.
                    modules.add((ModuleInit) Class.forName(name).newInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return modules;
    }

    public void initModulesAhead(Application application) {
        for (ModuleInit module : getModules()) {
            module.onInitAhead(application);
        }
    }

    public void initModulesLow(Application application) {
        for (ModuleInit module : getModules()) {
            module.onInitLow(application);
        }
    }
}
