/*
 * Defines three integer-coded enums for card types, text item styles and status item styles, each
 * tied to one protobuf descriptor that the outer class builds once when the class is initialized.
 * Each enum maps wire numbers to constants through forNumber and maps constants back through
 * getNumber. Each enum finds its reflective EnumDescriptor by its position in the outer
 * descriptor's enum list, and finds its value descriptors by ordinal, so the order of constants
 * must match the order of values in the descriptor. Every enum ends with UNRECOGNIZED, which holds
 * -1 and makes getNumber and getValueDescriptor throw. A number with no constant comes back from
 * forNumber as null, not UNRECOGNIZED.
 */
package joy.card;

/**
 * Has no instances or state of its own; its static descriptor is the shared root that every nested
 * enum's getDescriptor reads.
 */
public final class CardTypeOuterClass {
  /**
   * Built once during class initialization from the serialized definition in the string array; the
   * empty dependency array means it resolves against no other files. The nested enums pick their
   * EnumDescriptor from this object by index, so the order of enum definitions in the serialized
   * data fixes which index each enum must use.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      descriptor
      = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(new java.lang.String[] {
        "\n\017card_type.proto\022\010joy.card*\332\006\n\010CardType" +
        "\022\025\n\021CARD_TYPE_UNKNOWN\020\000\022\"\n\036CARD_TYPE_PA" +
        "YMENT_ASSET_HEADER\020d\022#\n\037CARD_TYPE_PAYME" +
        "NT_COST_ABSTRACT\020e\022\037\n\033CARD_TYPE_PAYMENT" +
        "_COST_TEXT\020f\022!\n\035CARD_TYPE_PAYMENT_BILL_S" +
        "IMPLE\020g\022!\n\035CARD_TYPE_PAYMENT_BILL_DETAIL" +
        "\020h\022\027\n\023CARD_TYPE_TEXT_ITEM\020i\022\032\n\026CARD_TYP" +
        "E_BILL_CONFIRM\020j\022\025\n\020CARD_TYPE_STATUS\020\364\003\022" +
        "\030\n\023CARD_TYPE_LOAD_MORE\020\365\003\022#\n\035CARD_TYPE_N" +
        "ATIVE_INDEX_HEADER\020\240\215\006\022$\n\036CARD_TYPE_NATI" +
        "VE_INDEX_SERVICE\020\241\215\006\022%\n\037CARD_TYPE_NATIVE" +
        "_INDEX_ACTIVITY\020\242\215\006\022\'\n!CARD_TYPE_NATIVE_" +
        "INDEX_LIFE_STYLE\020\243\215\006\022\"\n\034CARD_TYPE_NATIVE" +
        "_INDEX_GUIDE\020\244\215\006\022%\n\037CARD_TYPE_NATIVE_IND" +
        "EX_FUNCTION\020\245\215\006\022*\n$CARD_TYPE_NATIVE_INDEX" +
        "_ADVERTISEMENT\020\246\215\006\022#\n\035CARD_TYPE_NATIVE_I" +
        "NDEX_NOTICE\020\247\215\006\022+\n%CARD_TYPE_NATIVE_INDE" +
        "X_MIXTURE_HEADER\020\250\215\006\022\"\n\034CARD_TYPE_NATIVE" +
        "_COST_DETAIL\020\300\232\014\022\"\n\034CARD_TYPE_NATIVE_BIL" +
        "L_DETAIL\020\301\232\014\022%\n\037CARD_TYPE_NATIVE_SEPERAT" +
        "OR_LINE\020\302\232\014\022&\n CARD_TYPE_NATIVE_PAYMENT_W" +
        "RAPPER\020\303\232\014\022&\n CARD_TYPE_NATIVE_ACTIVITY_" +
        "BANNER\020\304\232\014*\234\001\n\rTextItemStyle\022\033\n\027TEXT_IT" +
        "EM_STYLE_UNKNOWN\020\000\022\031\n\025TEXT_ITEM_STYLE_L" +
        "ARGE\020\001\022\034\n\030TEXT_ITEM_STYLE_ABSTRACT\020\002\022\032\n\026" +
        "TEXT_ITEM_STYLE_NORMAL\020\003\022\031\n\025TEXT_ITEM_ST" +
        "YLE_ARROW\020\004*\211\001\n\017StatusItemStyle\022\035\n\031STATU" +
        "S_ITEM_STYLE_UNKNOWN\020\000\022\035\n\031STATUS_ITEM_ST" +
        "YLE_LOADING\020\001\022\033\n\027STATUS_ITEM_STYLE_EMPTY" +
        "\020\002\022\033\n\027STATUS_ITEM_STYLE_ERROR\020\003b\006proto3"
      }, new com.google.protobuf.Descriptors.FileDescriptor[] {
      });
  /**
   * Returns the shared descriptor built above; each enum's static getDescriptor calls this before
   * selecting its own enum type by index.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
  getDescriptor() {
    return descriptor;
  }

  /**
   * Protobuf enum {@code joy.card.TextItemStyle}
   */
  public enum TextItemStyle
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>TEXT_ITEM_STYLE_UNKNOWN = 0;</code>
     */
    TEXT_ITEM_STYLE_UNKNOWN(0),
    /**
     * <code>TEXT_ITEM_STYLE_LARGE = 1;</code>
     */
    TEXT_ITEM_STYLE_LARGE(1),
    /**
     * <code>TEXT_ITEM_STYLE_ABSTRACT = 2;</code>
     */
    TEXT_ITEM_STYLE_ABSTRACT(2),
    /**
     * <code>TEXT_ITEM_STYLE_NORMAL = 3;</code>
     */
    TEXT_ITEM_STYLE_NORMAL(3),
    /**
     * <code>TEXT_ITEM_STYLE_ARROW = 4;</code>
     */
    TEXT_ITEM_STYLE_ARROW(4),
    /**
     * Holds -1 and is declared after every real style, so its ordinal has no matching value
     * descriptor; forNumber never returns it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * Returns the stored wire number, so TEXT_ITEM_STYLE_ARROW gives 4. UNRECOGNIZED is rejected
     * with IllegalArgumentException, so its -1 is never reported as a number.
     */
    @java.lang.Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Maps a wire number to its constant with an exact switch; numbers outside 0 to 4, such as 5
     * or -1, return null rather than UNRECOGNIZED, so callers must check for null.
     */
    public static TextItemStyle forNumber(int value) {
      switch (value) {
        case 0: return TEXT_ITEM_STYLE_UNKNOWN;
        case 1: return TEXT_ITEM_STYLE_LARGE;
        case 2: return TEXT_ITEM_STYLE_ABSTRACT;
        case 3: return TEXT_ITEM_STYLE_NORMAL;
        case 4: return TEXT_ITEM_STYLE_ARROW;
        default: return null;
      }
    }

    /**
     * Exposes forNumber through the library's EnumLiteMap interface; lookups behave exactly like
     * forNumber, including null for unknown numbers.
     */
    public static final com.google.protobuf.Internal.EnumLiteMap<
        TextItemStyle> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<TextItemStyle>() {
            @java.lang.Override
            public TextItemStyle findValueByNumber(int number) {
              return TextItemStyle.forNumber(number);
            }
          };

    /**
     * Finds this constant's value descriptor by ordinal, not by number: TEXT_ITEM_STYLE_ABSTRACT
     * has ordinal 2 and reads entry 2. This holds only while declaration order matches the
     * descriptor's value order. UNRECOGNIZED throws IllegalStateException because no entry exists
     * for it.
     */
    @java.lang.Override
    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      return getDescriptor().getValues().get(ordinal());
    }
    /**
     * Instance form of the static getDescriptor below, so any constant, UNRECOGNIZED included, can
     * report its enum type without throwing.
     */
    @java.lang.Override
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    /**
     * Selects entry 1 of the outer descriptor's enum types; a different index would tie these
     * constants to another enum's definition and misalign every ordinal lookup.
     */
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      return CardTypeOuterClass.getDescriptor().getEnumTypes().get(1);
    }

    /**
     * Caches one copy of values(), which clones its array on each call, so lookups by ordinal can
     * reuse it; UNRECOGNIZED is its last element.
     */
    public static final TextItemStyle[] VALUES = values();

    /**
     * Wire number given to the constructor; it is -1 only for UNRECOGNIZED.
     */
    private final int value;

    private TextItemStyle(int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf enum {@code joy.card.StatusItemStyle}
   */
  public enum StatusItemStyle
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>STATUS_ITEM_STYLE_UNKNOWN = 0;</code>
     */
    STATUS_ITEM_STYLE_UNKNOWN(0),
    /**
     * <code>STATUS_ITEM_STYLE_LOADING = 1;</code>
     */
    STATUS_ITEM_STYLE_LOADING(1),
    /**
     * <code>STATUS_ITEM_STYLE_EMPTY = 2;</code>
     */
    STATUS_ITEM_STYLE_EMPTY(2),
    /**
     * <code>STATUS_ITEM_STYLE_ERROR = 3;</code>
     */
    STATUS_ITEM_STYLE_ERROR(3),
    /**
     * Plays the same role as in TextItemStyle: it has no value descriptor, and getNumber will not
     * report its -1.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * Returns 0 to 3 for real styles; for example, STATUS_ITEM_STYLE_EMPTY gives 2.
     */
    @java.lang.Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Valid numbers here are 0 to 3: forNumber(3) gives STATUS_ITEM_STYLE_ERROR and forNumber(4)
     * gives null.
     */
    public static StatusItemStyle forNumber(int value) {
      switch (value) {
        case 0: return STATUS_ITEM_STYLE_UNKNOWN;
        case 1: return STATUS_ITEM_STYLE_LOADING;
        case 2: return STATUS_ITEM_STYLE_EMPTY;
        case 3: return STATUS_ITEM_STYLE_ERROR;
        default: return null;
      }
    }

    /**
     * Same delegation as the TextItemStyle map: unknown numbers yield null.
     */
    public static final com.google.protobuf.Internal.EnumLiteMap<
        StatusItemStyle> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<StatusItemStyle>() {
            @java.lang.Override
            public StatusItemStyle findValueByNumber(int number) {
              return StatusItemStyle.forNumber(number);
            }
          };

    /**
     * STATUS_ITEM_STYLE_LOADING has ordinal 1 and reads value entry 1. Numbers and ordinals
     * coincide for 0 to 3 in this enum, but the lookup still depends on ordinal alone.
     */
    @java.lang.Override
    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      return getDescriptor().getValues().get(ordinal());
    }
    @java.lang.Override
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    /**
     * Uses enum type index 2 of the shared descriptor, the last of the three positions used in
     * this class.
     */
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      return CardTypeOuterClass.getDescriptor().getEnumTypes().get(2);
    }

    /**
     * Holds five constants: the four styles plus UNRECOGNIZED.
     */
    public static final StatusItemStyle[] VALUES = values();

    private final int value;

    private StatusItemStyle(int value) {
      this.value = value;
    }
  }

  /**
   * Protobuf enum {@code joy.card.CardType}
   */
  public enum CardType
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>CARD_TYPE_UNKNOWN = 0;</code>
     */
    CARD_TYPE_UNKNOWN(0),
    /**
     * <code>CARD_TYPE_PAYMENT_ASSET_HEADER = 100;</code>
     */
    CARD_TYPE_PAYMENT_ASSET_HEADER(100),
    /**
     * <code>CARD_TYPE_PAYMENT_COST_ABSTRACT = 101;</code>
     */
    CARD_TYPE_PAYMENT_COST_ABSTRACT(101),
    /**
     * <code>CARD_TYPE_PAYMENT_COST_TEXT = 102;</code>
     */
    CARD_TYPE_PAYMENT_COST_TEXT(102),
    /**
     * <code>CARD_TYPE_PAYMENT_BILL_SIMPLE = 103;</code>
     */
    CARD_TYPE_PAYMENT_BILL_SIMPLE(103),
    /**
     * <code>CARD_TYPE_PAYMENT_BILL_DETAIL = 104;</code>
     */
    CARD_TYPE_PAYMENT_BILL_DETAIL(104),
    /**
     * <code>CARD_TYPE_TEXT_ITEM = 105;</code>
     */
    CARD_TYPE_TEXT_ITEM(105),
    /**
     * <code>CARD_TYPE_BILL_CONFIRM = 106;</code>
     */
    CARD_TYPE_BILL_CONFIRM(106),
    /**
     * <code>CARD_TYPE_STATUS = 500;</code>
     */
    CARD_TYPE_STATUS(500),
    /**
     * <code>CARD_TYPE_LOAD_MORE = 501;</code>
     */
    CARD_TYPE_LOAD_MORE(501),
    /**
     * <code>CARD_TYPE_NATIVE_INDEX_HEADER = 100000;</code>
     */
    CARD_TYPE_NATIVE_INDEX_HEADER(100000),
    /**
     * <code>CARD_TYPE_NATIVE_INDEX_SERVICE = 100001;</code>
     */
    CARD_TYPE_NATIVE_INDEX_SERVICE(100001),
    /**
     * <code>CARD_TYPE_NATIVE_INDEX_ACTIVITY = 100002;</code>
     */
    CARD_TYPE_NATIVE_INDEX_ACTIVITY(100002),
    /**
     * <code>CARD_TYPE_NATIVE_INDEX_LIFE_STYLE = 100003;</code>
     */
    CARD_TYPE_NATIVE_INDEX_LIFE_STYLE(100003),
    /**
     * <code>CARD_TYPE_NATIVE_INDEX_GUIDE = 100004;</code>
     */
    CARD_TYPE_NATIVE_INDEX_GUIDE(100004),
    /**
     * <code>CARD_TYPE_NATIVE_INDEX_FUNCTION = 100005;</code>
     */
    CARD_TYPE_NATIVE_INDEX_FUNCTION(100005),
    /**
     * <code>CARD_TYPE_NATIVE_INDEX_ADVERTISEMENT = 100006;</code>
     */
    CARD_TYPE_NATIVE_INDEX_ADVERTISEMENT(100006),
    /**
     * <code>CARD_TYPE_NATIVE_INDEX_NOTICE = 100007;</code>
     */
    CARD_TYPE_NATIVE_INDEX_NOTICE(100007),
    /**
     * <code>CARD_TYPE_NATIVE_INDEX_MIXTURE_HEADER = 100008;</code>
     */
    CARD_TYPE_NATIVE_INDEX_MIXTURE_HEADER(100008),
    /**
     * <code>CARD_TYPE_NATIVE_COST_DETAIL = 200000;</code>
     */
    CARD_TYPE_NATIVE_COST_DETAIL(200000),
    /**
     * <code>CARD_TYPE_NATIVE_BILL_DETAIL = 200001;</code>
     */
    CARD_TYPE_NATIVE_BILL_DETAIL(200001),
    /**
     * <code>CARD_TYPE_NATIVE_SEPERATOR_LINE = 200002;</code>
     */
    CARD_TYPE_NATIVE_SEPERATOR_LINE(200002),
    /**
     * <code>CARD_TYPE_NATIVE_PAYMENT_WRAPPER = 200003;</code>
     */
    CARD_TYPE_NATIVE_PAYMENT_WRAPPER(200003),
    /**
     * <code>CARD_TYPE_NATIVE_ACTIVITY_BANNER = 200004;</code>
     */
    CARD_TYPE_NATIVE_ACTIVITY_BANNER(200004),
    /**
     * Declared after all 24 card types, so its ordinal, 24, lies past every declared value;
     * getValueDescriptor rejects it before indexing.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * Returns the sparse wire number, for example 200004 for CARD_TYPE_NATIVE_ACTIVITY_BANNER,
     * which differs from its ordinal of 23.
     */
    @java.lang.Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * Numbers are sparse and fall in groups at 0, 100 to 106, 500 to 501, 100000 to 100008 and
     * 200000 to 200004; any gap, such as 107 or 502, returns null. A number is not an ordinal: 500
     * maps to CARD_TYPE_STATUS, whose ordinal is 8.
     */
    public static CardType forNumber(int value) {
      switch (value) {
        case 0: return CARD_TYPE_UNKNOWN;
        case 100: return CARD_TYPE_PAYMENT_ASSET_HEADER;
        case 101: return CARD_TYPE_PAYMENT_COST_ABSTRACT;
        case 102: return CARD_TYPE_PAYMENT_COST_TEXT;
        case 103: return CARD_TYPE_PAYMENT_BILL_SIMPLE;
        case 104: return CARD_TYPE_PAYMENT_BILL_DETAIL;
        case 105: return CARD_TYPE_TEXT_ITEM;
        case 106: return CARD_TYPE_BILL_CONFIRM;
        case 500: return CARD_TYPE_STATUS;
        case 501: return CARD_TYPE_LOAD_MORE;
        case 100000: return CARD_TYPE_NATIVE_INDEX_HEADER;
        case 100001: return CARD_TYPE_NATIVE_INDEX_SERVICE;
        case 100002: return CARD_TYPE_NATIVE_INDEX_ACTIVITY;
        case 100003: return CARD_TYPE_NATIVE_INDEX_LIFE_STYLE;
        case 100004: return CARD_TYPE_NATIVE_INDEX_GUIDE;
        case 100005: return CARD_TYPE_NATIVE_INDEX_FUNCTION;
        case 100006: return CARD_TYPE_NATIVE_INDEX_ADVERTISEMENT;
        case 100007: return CARD_TYPE_NATIVE_INDEX_NOTICE;
        case 100008: return CARD_TYPE_NATIVE_INDEX_MIXTURE_HEADER;
        case 200000: return CARD_TYPE_NATIVE_COST_DETAIL;
        case 200001: return CARD_TYPE_NATIVE_BILL_DETAIL;
        case 200002: return CARD_TYPE_NATIVE_SEPERATOR_LINE;
        case 200003: return CARD_TYPE_NATIVE_PAYMENT_WRAPPER;
        case 200004: return CARD_TYPE_NATIVE_ACTIVITY_BANNER;
        default: return null;
      }
    }

    /**
     * Delegates to forNumber, so sparse gaps between the number groups also come back as null
     * here.
     */
    public static final com.google.protobuf.Internal.EnumLiteMap<
        CardType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<CardType>() {
            @java.lang.Override
            public CardType findValueByNumber(int number) {
              return CardType.forNumber(number);
            }
          };

    /**
     * Because lookup is by ordinal, CARD_TYPE_NATIVE_INDEX_HEADER (number 100000, ordinal 10)
     * reads value entry 10. Adding a constant anywhere but at its matching descriptor position
     * would shift every later lookup.
     */
    @java.lang.Override
    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      return getDescriptor().getValues().get(ordinal());
    }
    @java.lang.Override
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    /**
     * Uses index 0, because CardType is the first enum type in the shared descriptor.
     */
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      return CardTypeOuterClass.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Holds 25 elements: 24 card types followed by UNRECOGNIZED.
     */
    public static final CardType[] VALUES = values();

    private final int value;

    /**
     * Called only by the constant declarations above, each of which passes its own wire number.
     */
    private CardType(int value) {
      this.value = value;
    }
  }
}
