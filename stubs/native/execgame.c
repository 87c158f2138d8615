/* Stand-in for the game's native library libexecgame.so, which Game.initGame loads.
 * The real library is not part of this source; this one only has to load. */
void execgame_stub(void) {}
