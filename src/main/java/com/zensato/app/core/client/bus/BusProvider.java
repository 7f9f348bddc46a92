package com.zensato.app.core.client.bus;

import com.squareup.otto.Bus;

/**
 * One shared Bus per process; register and post through this instance.
 */
public class BusProvider {

    public static final Bus bus = new Bus();

    // 提供获取单例的静态方法
    public static Bus getBus() {
        return bus;
    }

    /**
     * The same bus, under the name the older managers use.
     */
    public static Bus getEventBus() {
        return bus;
    }
}
