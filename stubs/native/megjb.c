/* Stand-in for the billing SDK's native library libmegjb.so, which CmgameApplication loads at start.
   The real library is not available; this one exports nothing, so that System.loadLibrary("megjb") succeeds. */
