/*
 * Supplies ModuleListHelper objects, which need no dependencies. One shared factory object serves
 * all callers, while get() still makes a new helper on every call.
 */
package app.home;

import dagger.internal.Factory;

public final class InstructorFactory implements Factory<ModuleListHelper> {

    private static final class InstanceHolder {
        /**
         * Created on the first instance() call, when the JVM initializes InstanceHolder.
         */
        private static final InstructorFactory INSTANCE = new InstructorFactory();

        static InstructorFactory instance() {
            return INSTANCE;
        }
    }

    public static InstructorFactory instance() {
        return InstanceHolder.instance();
    }

    public static ModuleListHelper newInstance() {
        return new ModuleListHelper();
    }

    @Override
    public ModuleListHelper get() {
        return newInstance();
    }
}
