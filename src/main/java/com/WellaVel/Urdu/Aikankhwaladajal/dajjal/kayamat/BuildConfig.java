package com.WellaVel.Urdu.Aikankhwaladajal.dajjal.kayamat;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
