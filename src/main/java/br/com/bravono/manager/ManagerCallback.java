package br.com.bravono.manager;

import android.os.Handler;
import android.os.Looper;

/**
 * Implementação de um Handler que garante que os callbacks serão executados na thread main. A classe diferencia entre 
 * casos de sucesso (handleSuccess) ou falha (handleFailure), além de ganhar suporte a tratamentos específicos de cada
 * Manager.
 */
public abstract class ManagerCallback<T> {
	
	public static final int INVALID_REQUEST_CODE 	= 999;
	public static final int OFFLINE_DEVICE_CODE     = 998;
	
	/**
	 * A stopped callback drops results rather than queueing them; setResume does not replay them.
	 */
	private boolean stoped = false;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	
	public void setResume(){
		stoped = false;
	}
	
	public void setStoped(){
		stoped = true;
	}
	
	private boolean isStoped(){
		return stoped;
	}
	
	protected abstract void handleSuccess(int statusCode, T content);
	protected abstract void handleFailure(int statusCode, T errorResponse);	

	/*
	 * Send sucess to callback.
	 */
	public void sendSuccess(final int statusCode, final T content){
		// The stop flag is checked when sending, not when the Runnable runs. A result posted just
		// before setStoped is still delivered.
		if(!isStoped()){
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					handleSuccess(statusCode, content);
				}});
		}
	}
	
	/*
	 * Send failure to callback - network or api error
	 */
	public void sendFailure(final int statusCode, final T errorResponse){
		if(!isStoped()){
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					handleFailure(statusCode, errorResponse);
				}});
		}
	}
}
