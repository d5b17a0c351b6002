package rom

/**
 * A device maker's ROM, picked from the brand by PhoneLoginTokenListener.createRomHelper; each maker
 * has its own subclass, and an unmatched brand gets none.
 */
abstract class RomHelper

/**
 * The subclasses are empty: only the type tells one maker from another.
 */
class DefaultRomHelperHuawei : RomHelper()

class RomHelperXiaomi : RomHelper()

class RomHelperVivo : RomHelper()

class RomHelperOppo : RomHelper()

class RomHelperLenovo : RomHelper()

class RomHelperSamsung : RomHelper()
