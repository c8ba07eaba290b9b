/*
 * Holds a fixed array of two CertBytes entries, one FirstCertBytes and one SecondCertBytes.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

final class SignatureTable {

    static final Certificates.CertBytes[] tables = new Certificates.CertBytes[]{new FirstCertBytes(Certificates.CertBytes.toBytes("")), new SecondCertBytes(Certificates.CertBytes.toBytes(""))};

}
