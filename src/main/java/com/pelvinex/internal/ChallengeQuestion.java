package com.pelvinex.internal;

public class ChallengeQuestion {
}
