package com.lorsavel.shdz.net;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread scheduling for the API calls: the request runs on the io scheduler and its result is
 * delivered on the main thread.
 */
public class RxScheduler {

    /**
     * Used as {@code flowable.compose(RxScheduler.Flo_io_main())}; keeps the element type.
     */
    public static <T> FlowableTransformer<T, T> Flo_io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
