/* Stand-in for libcocos2dcpp.so, the game's C++ code (not part of these sources): an empty
   library that the build makes so that Clear's System.loadLibrary("cocos2dcpp") loads. */
