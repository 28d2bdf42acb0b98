/*
 * Dagger factory for BaseValidationPresenter. It holds four providers: repository, download
 * progress bus, a q_2 of IdCaptureKitAndroid, and the view. get() goes through getPresenter(),
 * which reads each provider once and hands the values to newInstance, which calls the presenter's
 * constructor. Each call builds a new presenter, since nothing is cached in this class.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.remote.ProgressState;

import hb0.q_2;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import ta0.c_2;

public final class BaseValidationPresenter_Factory implements c_2 {
    // Counters updated as a side effect of each call.
    private static int drawCollectionState = 0;
    private static int newInstanceState = 1;
    /**
     * Bus of ProgressState values given to the presenter; as a PublishSubject it delivers to a
     * subscriber only the events emitted after that subscriber joins.
     */
    private final Provider<PublishSubject<ProgressState>> downloadProgressBusProvider;
    private final Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider;
    private final Provider<q_2<IdCaptureKitAndroid>> idCaptureKitAndroidObservableProvider;
    private final Provider<BaseValidationContract.View> viewProvider;

    /**
     * Parameter order matches newInstance and the presenter constructor: repository, progress bus,
     * kit source, view; create passes them through unchanged.
     */
    public BaseValidationPresenter_Factory(Provider<IncodeWelcomeRepository> provider, Provider<PublishSubject<ProgressState>> provider2, Provider<q_2<IdCaptureKitAndroid>> provider3, Provider<BaseValidationContract.View> provider4) {
        this.incodeWelcomeRepositoryProvider = provider;
        this.downloadProgressBusProvider = provider2;
        this.idCaptureKitAndroidObservableProvider = provider3;
        this.viewProvider = provider4;
    }

    public static BaseValidationPresenter_Factory create(Provider<IncodeWelcomeRepository> provider, Provider<PublishSubject<ProgressState>> provider2, Provider<q_2<IdCaptureKitAndroid>> provider3, Provider<BaseValidationContract.View> provider4) {
        BaseValidationPresenter_Factory baseValidationPresenter_Factory = new BaseValidationPresenter_Factory(provider, provider2, provider3, provider4);
        int i = newInstanceState + 29;
        drawCollectionState = i % 128;
        if (i % 2 != 0) {
            int i2 = 40 / 0;
        }
        return baseValidationPresenter_Factory;
    }

    /**
     * Static so callers with ready-made dependencies can build a presenter without providers; the
     * arguments are forwarded to the constructor as given.
     */
    public static BaseValidationPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, PublishSubject<ProgressState> publishSubject, q_2<IdCaptureKitAndroid> idCaptureKitAndroidObservable, BaseValidationContract.View view) {
        BaseValidationPresenter baseValidationPresenter = new BaseValidationPresenter(incodeWelcomeRepository, publishSubject, idCaptureKitAndroidObservable, view);
        int i = drawCollectionState + 71;
        newInstanceState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return baseValidationPresenter;
    }

    @Override
    public final Object get() {
        int i = drawCollectionState + 119;
        newInstanceState = i % 128;
        if (i % 2 == 0) {
            getPresenter();
            throw null;
        }
        BaseValidationPresenter baseValidationPresenter = getPresenter();
        newInstanceState = (drawCollectionState + 117) % 128;
        return baseValidationPresenter;
    }

    /**
     * The provider get() calls run left to right as arguments are evaluated: repository, progress
     * bus, kit source, view. A provider that throws stops construction before the later ones are
     * asked.
     */
    public final BaseValidationPresenter getPresenter() {
        newInstanceState = (drawCollectionState + 93) % 128;
        BaseValidationPresenter baseValidationPresenter = newInstance(this.incodeWelcomeRepositoryProvider.get(), this.downloadProgressBusProvider.get(), this.idCaptureKitAndroidObservableProvider.get(), this.viewProvider.get());
        newInstanceState = (drawCollectionState + 17) % 128;
        return baseValidationPresenter;
    }
}
