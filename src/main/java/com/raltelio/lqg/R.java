package com.raltelio.lqg;

public final class R {}
