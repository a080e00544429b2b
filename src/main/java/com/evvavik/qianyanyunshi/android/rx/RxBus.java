/*
 * One shared PublishSubject carries every posted event, tagged with an int code. Each subscriber
 * gets a stream filtered to one code and one class, with events cast to that class. Subscribers
 * only see events posted after they subscribe, because a PublishSubject replays nothing.
 */
package com.evvavik.qianyanyunshi.android.rx;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：事件带一个code，订阅者只收到同code、同类型的事件
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * toSerialized lets postWithCode be called from several threads without overlapping onNext
     * calls.
     */
    private final Subject<Message> mBus = PublishSubject.<Message>create().toSerialized();

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public void postWithCode(int code, Object o) {
        mBus.onNext(new Message(code, o));
    }

    public <T> Observable<T> toObservableWithCode(final int code, final Class<T> eventType) {
        return mBus.filter(new Predicate<Message>() {
            @Override
            public boolean test(Message message) {
                // isInstance is false for null, so a null event reaches no subscriber; instances
                // of subclasses of eventType do match.
                return message.code == code && eventType.isInstance(message.object);
            }
        }).map(new Function<Message, T>() {
            @Override
            public T apply(Message message) {
                return eventType.cast(message.object);
            }
        });
    }

    private static class Message {
        private final int code;
        private final Object object;

        Message(int code, Object object) {
            this.code = code;
            this.object = object;
        }
    }
}
