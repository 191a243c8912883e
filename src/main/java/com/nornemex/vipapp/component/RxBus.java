/*
 * Sends any object to the subscribers that filter for its type, through one shared processor;
 * events posted before a subscription are not replayed to it.
 */
package com.nornemex.vipapp.component;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * 事件总线: posts events to every subscriber of their type.
 */
public class RxBus {

    /**
     * toSerialized lets post be called from several threads at once.
     */
    private final FlowableProcessor<Object> mBus = PublishProcessor.create().toSerialized();

    private static class Holder {
        private static final RxBus INSTANCE = new RxBus();
    }

    public static RxBus getDefault() {
        return Holder.INSTANCE;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
