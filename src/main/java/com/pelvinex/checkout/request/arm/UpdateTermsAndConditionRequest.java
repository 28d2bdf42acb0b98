package com.pelvinex.checkout.request.arm;

public class UpdateTermsAndConditionRequest {
}
