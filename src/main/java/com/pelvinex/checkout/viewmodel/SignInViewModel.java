package com.pelvinex.checkout.viewmodel;

public class SignInViewModel {
}
