package com.pelvinex.internal;

public class ChallengeManager {
}
