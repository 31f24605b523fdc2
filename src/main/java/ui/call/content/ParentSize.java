package ui.call.content;

/**
 * The slots of the call screen layout; each child of CallLayout carries one through applyId.
 */
public enum ParentSize {
    ConferenceIndicator,
    Avatar,
    Status,
    ContactFirstLine,
    ContactSecondLine,
    ControlFirstLine,
    ControlSecondLine,
    ControlThirdLine,
    ControlSecondAlternative,
    AccountId,
    CallPrice,
    SmallLogo,
    GlowPad,
    DeclineButton,
    Unspecified
}
