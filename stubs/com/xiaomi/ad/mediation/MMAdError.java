/*
 * Stand-in for the Xiaomi ad mediation SDK's ad error. Every ad of the stand-in loads, so none is
 * ever made.
 */
package com.xiaomi.ad.mediation;

public class MMAdError {
}
