package com.pelmezo.ktv;

/**
 * Hands the song order helper the queue that orders are kept in.
 */
public final class OrderHandlerRouter {
    private static final OrderHandlerRouter INSTANCE = new OrderHandlerRouter();

    private OrderHandlerRouter() {
    }

    public static OrderHandlerRouter getInstance() {
        return INSTANCE;
    }

    public OrderedSongList getOrderHandler() {
        return ServiceLocator.getInstance().getOrderManager();
    }
}
