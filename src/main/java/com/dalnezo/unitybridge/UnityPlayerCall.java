/*
 * Connects game-side calls to the inherited ad and game methods of GameActivity. Banner,
 * interstitial and reward requests arrive with a placement id or a type code, and each is
 * forwarded to one of the inherited methods, sometimes with a fixed position or placement instead
 * of the caller's value. Most flag queries return constants, and two read the current channel from
 * GatherManager.
 */
package com.dalnezo.unitybridge;

import app.game.GameActivity;
import app.sdk.common.util.GatherManager;

class UnityPlayerCall extends GameActivity {

    public void ShowTips(String text) {
    }

    public void UShowFullScreenVideo(int placeId) {
        //全屏视频
        showInterstitialAd(placeId);
    }


    public boolean isJz() {
        return false;
    }

    public boolean isTytBool() {
        return false;
    }

    public boolean isNldsBool() {
        return false;
    }

    public boolean isHltytIsbnBool() {
        return false;
    }

    public boolean isHltytLogoBool() {
        return false;

    }


    public boolean isHltytBool() {
        return false;
    }

    public void buy(String buyId) {
    }

    /**
     * placeId is not read; the banner always goes to the "BOTTOM" position.
     */
    public void callBanner(int placeId) {

        //正常banner
        showBannerAd("BOTTOM");
    }

    public void callInster(int placeId) {
        showInterstitialAd(placeId);
    }

    public void closeBanner(int placeId) {
        closeBannerAd();
    }

    public void closeNativeBanner(int placeId) {
        closeBannerAd();
    }
    public void onQuitGame() {
        quit();
    }


    /**
     * Overrides the no-argument variant to pass the fixed position "111"; showBanner reaches the
     * ad layer through this override.
     */
    @Override
    public void showBannerAd(){
        //正常banner

        showBannerAd("111");
    }
    /**
     * 显示banner
     */
    public void showBanner(int placeId) {
        //正常banner
        showBannerAd();

    }

    public void showMultipleNativeInterstitialAd(int placeId){
        showInterstitialAd(placeId);
    }

    public void showSpecAd(int placeId) {
    }

    public void jump() {
    }

    /**
     * Any channel of 1 or more gives true, so channel 2 counts here while isOpenGameBox returns
     * false for it.
     */
    public boolean isGather() {
        int channel=GatherManager.getInstance().getChannel();
        if(channel>=1){
            return true;
        }else {
            return false;
        }
    }

    public boolean isOppoBool() {
        return true;
    }


    public void showRewardVideo(int placeId) {
        showRewardVideoAd(placeId);
    }

    public void showNativeInterstitialAd(int placeId) {
        showInterstitialAd(placeId);
    }

    /**
     * Only a channel of exactly 1 gives true.
     */
    public boolean isOpenGameBox() {
        int channel=GatherManager.getInstance().getChannel();
        if(channel==1){
            return true;
        }else {
            return false;
        }
    }

    public void ShowChannelAds(){

    }

    /**
     * text is not read. Type 0 shows a top banner, 1 a reward video at placement 1, and 2 or 3 an
     * interstitial at placement 1. Any other type does nothing.
     */
    public void showAd(int textType, String text) {
        switch (textType){
            case 0:
                showBannerAd("TOP");
                break;
            case 1:
                //激励视频
                showRewardVideoAd(1);
                break;
            case 2:
            case 3:
                //插屏
                showInterstitialAd(1);
                break;
        }
    }
    public void showFullVideo(int placeId) {
        showInterstitialAd(placeId);
    }

    /**
     * As in callBanner, placeId does not change the position.
     */
    public void showNativeBanner(int placeId) {
        showBannerAd("BOTTOM");
    }

    public void showToastAd(String str){
        showToast(str);
    }





}
