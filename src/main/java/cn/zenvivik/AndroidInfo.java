package cn.zenvivik;

// Holder type of GameAppBase.androidInfo; device info itself is in AndroidMachine.
public class AndroidInfo {
}
