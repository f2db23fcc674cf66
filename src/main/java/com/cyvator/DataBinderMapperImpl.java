/*
 * Resolves Android data binding requests for this module's layouts. getDataBinder takes a
 * LayoutIds value and looks it up in layoutIdToCode to get a private code from 1 to 234. It
 * switches on that code, checks that the root view's tag equals the single "layout/<name>_0"
 * string expected for that layout, and builds the matching binding class. getLayoutId works the
 * other way, from such a tag string to a LayoutIds value through LayoutIdLookup, and
 * convertBrIdToString maps binding variable ids to names through InnerBrLookup. All three tables
 * are static and written only in static initializers, so a layout must appear in the codes, the
 * put lines, the switch and LayoutIdLookup together; otherwise it is reported as unknown (null or
 * 0) or rejected with an exception.
 */
package com.cyvator;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.res.LayoutIds;

import app.ui.binding.AccountDetailBinding;
import app.ui.binding.ActionButtonBinding2;
import app.ui.binding.ActionButtonBinding3;
import app.ui.binding.ActionButtonBinding4;
import app.ui.binding.ActionButtonBinding6;
import app.ui.binding.ActionButtonBinding;
import app.ui.binding.ActionButtonsBinding;
import app.ui.binding.ActionCardBinding3;
import app.ui.binding.ActionCardBinding5;
import app.ui.binding.ActionCardBinding6;
import app.ui.binding.ActionCardBinding;
import app.ui.binding.ActionPanelBinding;
import app.ui.binding.ActionRowBinding2;
import app.ui.binding.ActionRowBinding3;
import app.ui.binding.ActionRowBinding4;
import app.ui.binding.ActionRowBinding;
import app.ui.binding.AppBarBinding;
import app.ui.binding.AppbarRetryBinding;
import app.ui.binding.BadgeBinding;
import app.ui.binding.BannerBinding;
import app.ui.binding.BookingOptionsBinding2;
import app.ui.binding.BorderedInputFormBinding;
import app.ui.binding.ButtonBarBinding2;
import app.ui.binding.ButtonBarBinding3;
import app.ui.binding.ButtonBarBinding4;
import app.ui.binding.ButtonBarBinding5;
import app.ui.binding.ButtonCardBinding;
import app.ui.binding.ButtonPairBinding2;
import app.ui.binding.ButtonPanelBinding2;
import app.ui.binding.ButtonRowBinding;
import app.ui.binding.ButtonTextBinding;
import app.ui.binding.CalendarScheduleBinding;
import app.ui.binding.CardActionsBinding;
import app.ui.binding.CardBinding2;
import app.ui.binding.CardButtonBinding2;
import app.ui.binding.CardButtonBinding3;
import app.ui.binding.CardButtonBinding4;
import app.ui.binding.CardButtonBinding;
import app.ui.binding.CardDetailsBinding;
import app.ui.binding.CardImageBinding;
import app.ui.binding.CardInfoBinding;
import app.ui.binding.CardItemBinding2;
import app.ui.binding.CardItemBinding4;
import app.ui.binding.CardItemBinding6;
import app.ui.binding.CardItemBinding8;
import app.ui.binding.CardItemBinding;
import app.ui.binding.CardLabelBinding;
import app.ui.binding.CardOnlyBinding;
import app.ui.binding.CardTextBinding2;
import app.ui.binding.CardTextBinding;
import app.ui.binding.CelebrationBinding;
import app.ui.binding.ChallengeActionBinding;
import app.ui.binding.ChallengeCardBinding;
import app.ui.binding.ChallengeDetailBinding;
import app.ui.binding.ChallengeHeaderBinding;
import app.ui.binding.ChallengeListBinding;
import app.ui.binding.ChallengesBinding;
import app.ui.binding.ChartCardBinding;
import app.ui.binding.ChartLayoutBinding;
import app.ui.binding.CheckBinding;
import app.ui.binding.ClassesScheduleBinding;
import app.ui.binding.ClickCardBinding;
import app.ui.binding.ClickableCardBinding2;
import app.ui.binding.ClickableCardBinding3;
import app.ui.binding.ClickableCardBinding;
import app.ui.binding.ClickableTextBinding;
import app.ui.binding.CollapsingHeaderBinding2;
import app.ui.binding.CollapsingHeaderBinding3;
import app.ui.binding.CollapsingToolbarBinding;
import app.ui.binding.CoordinatorBinding;
import app.ui.binding.CountCardBinding2;
import app.ui.binding.CountCardBinding;
import app.ui.binding.DateBadgeBinding;
import app.ui.binding.DatePickerWeekBinding;
import app.ui.binding.DetailBinding5;
import app.ui.binding.DetailBinding;
import app.ui.binding.DetailCardBinding2;
import app.ui.binding.DetailFragmentBinding;
import app.ui.binding.DetailPanelBinding;
import app.ui.binding.DetailRowBinding2;
import app.ui.binding.DetailRowBinding;
import app.ui.binding.DetailScreenBinding2;
import app.ui.binding.DetailScreenBinding;
import app.ui.binding.DialogActionsBinding2;
import app.ui.binding.DialogActionsBinding;
import app.ui.binding.DialogButtonsBinding2;
import app.ui.binding.EditFormBinding;
import app.ui.binding.ElriFenBinding;
import app.ui.binding.ErrorBannerBinding;
import app.ui.binding.ErrorListBinding;
import app.ui.binding.ErrorStateBinding;
import app.ui.binding.ExpandableCardBinding;
import app.ui.binding.FendeTraMilestoneBinding;
import app.ui.binding.FooterBinding;
import app.ui.binding.FormBinding3;
import app.ui.binding.FormBinding;
import app.ui.binding.FrameBinding2;
import app.ui.binding.FramedCardBinding;
import app.ui.binding.GreetingErrorBinding;
import app.ui.binding.GreetingInputBinding;
import app.ui.binding.GreetingScreenBinding;
import app.ui.binding.HomeBinding;
import app.ui.binding.HomeFragmentBinding;
import app.ui.binding.IconLabelBinding3;
import app.ui.binding.IconTextBinding;
import app.ui.binding.ImageBarBinding;
import app.ui.binding.ImageCaptionBinding;
import app.ui.binding.PurchaseCardBinding;
import app.ui.binding.ImageItemBinding2;
import app.ui.binding.ImageItemBinding;
import app.ui.binding.ImageRowBinding;
import app.ui.binding.ImageTextBinding5;
import app.ui.binding.InfoPanelBinding;
import app.ui.binding.InputBinding;
import app.ui.binding.InputFieldBinding2;
import app.ui.binding.ItemActionBinding2;
import app.ui.binding.ItemBinding2;
import app.ui.binding.ItemBinding;
import app.ui.binding.ItemCardBinding2;
import app.ui.binding.ItemCardBinding;
import app.ui.binding.ItemClickBinding;
import app.ui.binding.ItemDetailBinding;
import app.ui.binding.ItemStatusBinding;
import app.ui.binding.LabelBinding2;
import app.ui.binding.LabelBinding;
import app.ui.binding.LabelPairBinding2;
import app.ui.binding.LabelPairBinding;
import app.ui.binding.LinearContainerBinding2;
import app.ui.binding.LinearTextBinding;
import app.ui.binding.ListFooterBinding;
import app.ui.binding.ListItemBinding2;
import app.ui.binding.ListScreenBinding10;
import app.ui.binding.ListScreenBinding5;
import app.ui.binding.ListScreenBinding6;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.LoadingRetryBinding;
import app.ui.binding.LocationSearchBinding;
import app.ui.binding.LoginFormBinding3;
import app.ui.binding.LoginFormBinding;
import app.ui.binding.MainScreenBinding;
import app.ui.binding.MaterialButtonBinding;
import app.ui.binding.MilestoneBinding2;
import app.ui.binding.MilestoneCardBinding;
import app.ui.binding.NavBarBinding;
import app.ui.binding.OfferCardBinding;
import app.ui.binding.OnboardingBinding;
import app.ui.binding.OnboardingHintsBinding;
import app.ui.binding.PagerBinding;
import app.ui.binding.PasswordFieldBinding;
import app.ui.binding.PaymentDetailsBinding;
import app.ui.binding.PaymentSummaryBinding;
import app.ui.binding.PlayerControlsBinding2;
import app.ui.binding.PlayerControlsBinding3;
import app.ui.binding.PointsPagerBinding;
import app.ui.binding.ProfileBinding;
import app.ui.binding.ProfileCardBinding2;
import app.ui.binding.ProfileHeaderBinding2;
import app.ui.binding.ProgressStatusBinding;
import app.ui.binding.PurchaseFormBinding2;
import app.ui.binding.PurchaseFormBinding;
import app.ui.binding.PurchaseFragmentBinding;
import app.ui.binding.PurchaseListBinding;
import app.ui.binding.RadioFilterBinding;
import app.ui.binding.RadioGroupBinding2;
import app.ui.binding.RatingBarBinding;
import app.ui.binding.RatingBinding2;
import app.ui.binding.RatingBinding4;
import app.ui.binding.RatingListBinding;
import app.ui.binding.ReadMoreBinding2;
import app.ui.binding.ReceiptCardBinding;
import app.ui.binding.RecyclerBinding5;
import app.ui.binding.RecyclerFrameBinding;
import app.ui.binding.RecyclerListBinding;
import app.ui.binding.RecyclerPairBinding;
import app.ui.binding.RecyclerScreenBinding2;
import app.ui.binding.RecyclerScreenBinding;
import app.ui.binding.ResultBinding;
import app.ui.binding.ResultCardBinding;
import app.ui.binding.ResultSummaryBinding;
import app.ui.binding.RetryFrameBinding;
import app.ui.binding.RetryListBinding;
import app.ui.binding.RewardsTabsBinding;
import app.ui.binding.ScreenBinding4;
import app.ui.binding.ScrollPanelBinding;
import app.ui.binding.SelectableButtonBinding;
import app.ui.binding.SessionRowBinding;
import app.ui.binding.SettingsBinding;
import app.ui.binding.SheetScreenBinding;
import app.ui.binding.ShimmerBinding2;
import app.ui.binding.ShimmerBinding3;
import app.ui.binding.ShimmerBinding;
import app.ui.binding.ShimmerListBinding;
import app.ui.binding.SignInBinding;
import app.ui.binding.SimpleFrameBinding;
import app.ui.binding.SimpleRowBinding;
import app.ui.binding.SingleLabelBinding;
import app.ui.binding.SingleTextBinding4;
import app.ui.binding.SingleTextBinding5;
import app.ui.binding.SpannableItemBinding;
import app.ui.binding.SpannableTextBinding3;
import app.ui.binding.SpannableTextBinding;
import app.ui.binding.StatusActionBinding;
import app.ui.binding.StatusLayoutBinding;
import app.ui.binding.StudioCardBinding;
import app.ui.binding.StudioItemBinding;
import app.ui.binding.SummaryBinding;
import app.ui.binding.SwitchRowBinding2;
import app.ui.binding.SwitchRowBinding;
import app.ui.binding.TabContentBinding;
import app.ui.binding.TabsBinding;
import app.ui.binding.TextBinding;
import app.ui.binding.TextOnlyBinding;
import app.ui.binding.TextRowBinding2;
import app.ui.binding.TextRowBinding;
import app.ui.binding.ThumbCardBinding;
import app.ui.binding.ThumbnailCardBinding;
import app.ui.binding.TintedViewBinding;
import app.ui.binding.TitleBinding5;
import app.ui.binding.TitleDetailBinding;
import app.ui.binding.TitleSubtitleBinding;
import app.ui.binding.TitleTextBinding2;
import app.ui.binding.TitleTextBinding;
import app.ui.binding.ToggleBinding;
import app.ui.binding.ToggleTextBinding;
import app.ui.binding.ToolbarBinding2;
import app.ui.binding.ToolbarBinding4;
import app.ui.binding.ToolbarBinding6;
import app.ui.binding.ToolbarBinding7;
import app.ui.binding.ToolbarTitleBinding;
import app.ui.binding.TwoLabelBinding2;
import app.ui.binding.TwoLabelBinding3;
import app.ui.binding.TwoListBinding;
import app.ui.binding.VisibilityBinding;
import app.ui.binding.WebPageBinding;

/**
 * Subclasses the library's DataBinderMapper, and its four overridden methods are everything
 * callers can reach. Instances carry no fields of their own: every answer comes from static tables
 * written only by this file's static blocks, so two instances always answer the same way. The
 * outer code table is filled when this class is initialized. InnerBrLookup and LayoutIdLookup are
 * nested classes, which the JVM initializes only on first use, so their tables are filled by the
 * first convertBrIdToString or getLayoutId call rather than when the mapper itself loads.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each layout gets one code, and the codes run from 1 to 234 with no gaps or repeats. Zero is
   * never used because SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder
   * reads any code above 0 as a layout it owns. A constant set to 0 would make its layout look
   * unknown, so getDataBinder would quietly return null for it. A new layout takes 235 and needs
   * its own put line, switch case and LayoutIdLookup entry, all using that same number.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_APPBAR = 2;

  private static final int LAYOUT_APPBARACTION = 3;

  private static final int LAYOUT_APPBARCLASSESSCHEDULE = 4;

  private static final int LAYOUT_APPBARCOLLAPSINGTOOLBAR = 5;

  private static final int LAYOUT_BOTTOMSHEETBOOKINGOPTIONS = 6;

  private static final int LAYOUT_BOTTOMSHEETSESSIONSELECTION = 7;

  /**
   * Code 8 is named for class points but is registered against LayoutIds.fendetra_dialog, and its
   * switch case expects the fendetra_dialog tag, so searching for the layout name will not find
   * this constant. The same split between constant name and layout name applies to codes 32, 33,
   * 34, 46, 47, 48 and 103.
   */
  private static final int LAYOUT_CLASSPOINTSDIALOG = 8;

  private static final int LAYOUT_CUSTOMCHARTMARKER = 9;

  private static final int LAYOUT_DIALOGCOMMONALERT = 10;

  private static final int LAYOUT_DIALOGCONFIRMATION = 11;

  private static final int LAYOUT_DIALOGHOMECHALLENGE = 12;

  private static final int LAYOUT_DIALOGHOMEPAGEBARCODEVIEWER = 13;

  private static final int LAYOUT_DIALOGINFOLOGO = 14;

  private static final int LAYOUT_DIALOGPOSTBOOKING = 15;

  private static final int LAYOUT_DIALOGWARNING = 16;

  private static final int LAYOUT_ERRORRETRYLAYOUT = 17;

  private static final int LAYOUT_FORGOTPASSWORDBOTTOMSHEET = 18;

  /**
   * Codes 19 to 84 cover the layouts whose names begin with fragment_. The numbers mean nothing
   * beyond being unique: code 102 (item_class_schedule) comes before code 103
   * (item_fendetra_next_tier_status), which shows the codes are not sorted by layout name. Only
   * their pairing in the put lines and the switch matters.
   */
  private static final int LAYOUT_FRAGMENTACCOUNTDETAIL = 19;

  private static final int LAYOUT_FRAGMENTACCOUNTSWITCH = 20;

  private static final int LAYOUT_FRAGMENTBILLINGDETAIL = 21;

  private static final int LAYOUT_FRAGMENTBOOKINGCONFIRMATION = 22;

  private static final int LAYOUT_FRAGMENTCHALLENGECENTER = 23;

  private static final int LAYOUT_FRAGMENTCLASSDETAIL = 24;

  private static final int LAYOUT_FRAGMENTCLASSPOINTS = 25;

  private static final int LAYOUT_FRAGMENTCLASSPOINTSTAB = 26;

  private static final int LAYOUT_FRAGMENTCLASSRATING = 27;

  private static final int LAYOUT_FRAGMENTCLASSRATINGMULTIPLEQUESTIONSTAB = 28;

  private static final int LAYOUT_FRAGMENTCLASSRATINGTAGSTAB = 29;

  private static final int LAYOUT_FRAGMENTCLASSESSCHEDULE = 30;

  private static final int LAYOUT_FRAGMENTCLASSESSCHEDULEFILTER = 31;

  /**
   * Codes 32 to 34 are registered against the three fragment_fendetra_ layouts (alert,
   * refer_friend_popup and reward_detail), and their switch cases check the matching fendetra
   * tags, not tags built from these constant names.
   */
  private static final int LAYOUT_FRAGMENTCLASSPOINTSALERT = 32;

  private static final int LAYOUT_FRAGMENTCLASSPOINTSREFERFRIENDPOPUP = 33;

  private static final int LAYOUT_FRAGMENTCLASSPOINTSREWARDDETAIL = 34;

  private static final int LAYOUT_FRAGMENTCONFIRMREDEEM = 35;

  private static final int LAYOUT_FRAGMENTDIALOGREFERFRIEND = 36;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 37;

  private static final int LAYOUT_FRAGMENTEMAILCHECK = 38;

  private static final int LAYOUT_FRAGMENTERRORCONTAINER = 39;

  private static final int LAYOUT_FRAGMENTGOONBOARDING = 40;

  private static final int LAYOUT_FRAGMENTHEALTHCHECKWAIVER = 41;

  private static final int LAYOUT_FRAGMENTHOME = 42;

  private static final int LAYOUT_FRAGMENTINDIGOAPPDOWNLOAD = 43;

  private static final int LAYOUT_FRAGMENTINSTRUCTORDETAIL = 44;

  private static final int LAYOUT_FRAGMENTINVITECONTACTS = 45;

  /**
   * Codes 46 to 48 likewise belong to fragment_join_fendetra and its _birthday and _verify_email
   * layouts, and their cases accept only the fendetra-based tags.
   */
  private static final int LAYOUT_FRAGMENTJOINCLASSPOINTS = 46;

  private static final int LAYOUT_FRAGMENTJOINCLASSPOINTSBIRTHDAY = 47;

  private static final int LAYOUT_FRAGMENTJOINCLASSPOINTSVERIFYEMAIL = 48;

  private static final int LAYOUT_FRAGMENTLOGIN = 49;

  private static final int LAYOUT_FRAGMENTLOGOUT = 50;

  private static final int LAYOUT_FRAGMENTMANAGEFAVORITES = 51;

  private static final int LAYOUT_FRAGMENTMEMBERSHIPDETAILS = 52;

  private static final int LAYOUT_FRAGMENTMILESTONEDETAIL = 53;

  private static final int LAYOUT_FRAGMENTMYACTIVITY = 54;

  private static final int LAYOUT_FRAGMENTMYPURCHASES = 55;

  private static final int LAYOUT_FRAGMENTMYREWARDS = 56;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONSETTING = 57;

  private static final int LAYOUT_FRAGMENTONBOARDING = 58;

  private static final int LAYOUT_FRAGMENTPACKAGES = 59;

  private static final int LAYOUT_FRAGMENTPASSWORDRESET = 60;

  private static final int LAYOUT_FRAGMENTPERFORMANCEACTIVITY = 61;

  private static final int LAYOUT_FRAGMENTPERFORMANCEHISTORY = 62;

  private static final int LAYOUT_FRAGMENTPHONE = 63;

  private static final int LAYOUT_FRAGMENTPOINTSTAB = 64;

  private static final int LAYOUT_FRAGMENTPURCHASE = 65;

  private static final int LAYOUT_FRAGMENTREFERFRIEND = 66;

  private static final int LAYOUT_FRAGMENTREFERRALSPLASH = 67;

  private static final int LAYOUT_FRAGMENTREGISTER = 68;

  private static final int LAYOUT_FRAGMENTRETAILDISCOUNT = 69;

  private static final int LAYOUT_FRAGMENTREWARDSTAB = 70;

  private static final int LAYOUT_FRAGMENTSCHEDULE = 71;

  private static final int LAYOUT_FRAGMENTSPLASH = 72;

  private static final int LAYOUT_FRAGMENTSPOTSELECTION = 73;

  /**
   * Code 74 is registered against LayoutIds.fragment_studio_beldania, and its case checks the
   * fragment_studio_beldania tag rather than anything built from this constant's name.
   */
  private static final int LAYOUT_FRAGMENTSTUDIODETAIL = 74;

  private static final int LAYOUT_FRAGMENTSTUDIOFILTER = 75;

  private static final int LAYOUT_FRAGMENTSTUDIOSELECTION = 76;

  private static final int LAYOUT_FRAGMENTSTUDIOSWITCH = 77;

  private static final int LAYOUT_FRAGMENTSTUDIOS = 78;

  private static final int LAYOUT_FRAGMENTUPDATEBANKINGDETAILS = 79;

  private static final int LAYOUT_FRAGMENTUPDATEBILLINGDETAILS = 80;

  private static final int LAYOUT_FRAGMENTWAIVER = 81;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 82;

  private static final int LAYOUT_FRAGMENTXPASSDOWNLOADSCREEN = 83;

  private static final int LAYOUT_FRAGMENTYOURDETAILS = 84;

  /**
   * Code 85 is the only layout here whose name starts with guest_part; after it, codes 86 to 210
   * belong to the layouts whose names start with item_.
   */
  private static final int LAYOUT_GUESTPARTPERFORMANCEHEADER = 85;

  private static final int LAYOUT_ITEMACCOUNTACTION = 86;

  private static final int LAYOUT_ITEMACTIVITYINSTRUCTOR = 87;

  private static final int LAYOUT_ITEMACTIVITYLABEL = 88;

  private static final int LAYOUT_ITEMAUTHENTICATEDSTUDIO = 89;

  private static final int LAYOUT_ITEMBANKINGINFO = 90;

  private static final int LAYOUT_ITEMBOOKINGSPOT = 91;

  private static final int LAYOUT_ITEMBRANDCARSOUSEL = 92;

  private static final int LAYOUT_ITEMBUTTON = 93;

  private static final int LAYOUT_ITEMCHALLENGECENTERBRAND = 94;

  private static final int LAYOUT_ITEMCHALLENGECENTERUSER = 95;

  private static final int LAYOUT_ITEMCHART = 96;

  private static final int LAYOUT_ITEMCLASSDESCRIPTION = 97;

  private static final int LAYOUT_ITEMCLASSINSTRUCTOR = 98;

  private static final int LAYOUT_ITEMCLASSPOINTSEARNPOINTS = 99;

  private static final int LAYOUT_ITEMCLASSPOINTSHEADER = 100;

  private static final int LAYOUT_ITEMCLASSPOINTSJOIN = 101;

  private static final int LAYOUT_ITEMCLASSSCHEDULE = 102;

  /**
   * Code 103 is registered against LayoutIds.item_fendetra_next_tier_status and sits after code
   * 102 only because of where its put line falls.
   */
  private static final int LAYOUT_ITEMCLASSPOINTSNEXTTIERSTATUS = 103;

  private static final int LAYOUT_ITEMCONTENTLOADING = 104;

  private static final int LAYOUT_ITEMCREDIT = 105;

  private static final int LAYOUT_ITEMCURRENTSTUDIO = 106;

  private static final int LAYOUT_ITEMDATEPICKER = 107;

  private static final int LAYOUT_ITEMDATEPICKERCELL = 108;

  private static final int LAYOUT_ITEMDATEPICKERWEEK = 109;

  private static final int LAYOUT_ITEMEMPTYLIST = 110;

  private static final int LAYOUT_ITEMEMPTYSECTION = 111;

  private static final int LAYOUT_ITEMERRORRETRY = 112;

  private static final int LAYOUT_ITEMFEATUREDREWARDHEADER = 113;

  private static final int LAYOUT_ITEMFILTEROPTION = 114;

  private static final int LAYOUT_ITEMFILTERTITLE = 115;

  private static final int LAYOUT_ITEMFINDSTUDIOS = 116;

  private static final int LAYOUT_ITEMGIFTCARD = 117;

  private static final int LAYOUT_ITEMGOONBOARDING = 118;

  private static final int LAYOUT_ITEMGUESTGOAL = 119;

  private static final int LAYOUT_ITEMGUESTREGISTERPROMPT = 120;

  private static final int LAYOUT_ITEMHEADER = 121;

  private static final int LAYOUT_ITEMHOMEABOUTSTUDIO = 122;

  private static final int LAYOUT_ITEMHOMEACTIVECREDITS = 123;

  private static final int LAYOUT_ITEMHOMEBADGE = 124;

  private static final int LAYOUT_ITEMHOMECHALLENGECARD = 125;

  private static final int LAYOUT_ITEMHOMECHALLENGES = 126;

  private static final int LAYOUT_ITEMHOMECLASSES = 127;

  private static final int LAYOUT_ITEMHOMEGOAL = 128;

  private static final int LAYOUT_ITEMHOMEGUESTHEADER = 129;

  private static final int LAYOUT_ITEMHOMEHEAD = 130;

  private static final int LAYOUT_ITEMHOMEOFFER = 131;

  private static final int LAYOUT_ITEMHOMEOFFERSMODULE = 132;

  private static final int LAYOUT_ITEMHOMEOPENINGSOON = 133;

  private static final int LAYOUT_ITEMHOMEOPENINGSOONSOCIALLINKS = 134;

  private static final int LAYOUT_ITEMHOMEPERFORMANCE = 135;

  private static final int LAYOUT_ITEMHOMEPROMOCARD = 136;

  private static final int LAYOUT_ITEMHOMEVIDEOPROMO = 137;

  private static final int LAYOUT_ITEMINSTRUCTOR = 138;

  private static final int LAYOUT_ITEMINSTRUCTORDESCRIPTION = 139;

  private static final int LAYOUT_ITEMINSTRUCTORLIST = 140;

  private static final int LAYOUT_ITEMINSTRUCTORRATINGBADGE = 141;

  private static final int LAYOUT_ITEMINSTRUCTORRATINGTAG = 142;

  private static final int LAYOUT_ITEMINSTRUCTORSCHEDULE = 143;

  private static final int LAYOUT_ITEMINSTRUCTORSCAROUSEL = 144;

  /**
   * Code 145 is registered against LayoutIds.item_partner_info, but its switch case and its
   * LayoutIdLookup entry both use a tag string built on a different name. Those two strings must
   * stay identical to each other; if either changes alone, getLayoutId hands out an id whose
   * getDataBinder case then rejects the same tag.
   */
  private static final int LAYOUT_ITEMPARTNERINFO = 145;

  private static final int LAYOUT_ITEMLOADINGBILLINGDETAIL = 146;

  private static final int LAYOUT_ITEMLOADINGPERFORMANCEACTIVITY = 147;

  private static final int LAYOUT_ITEMMANAGEFAVORITE = 148;

  private static final int LAYOUT_ITEMMANAGEFAVORITESECTION = 149;

  private static final int LAYOUT_ITEMMAPERROR = 150;

  private static final int LAYOUT_ITEMMAPLOADING = 151;

  private static final int LAYOUT_ITEMMAPMESSAGE = 152;

  private static final int LAYOUT_ITEMMAPSTUDIO = 153;

  private static final int LAYOUT_ITEMMOCKPACKAGE = 154;

  private static final int LAYOUT_ITEMNOCHARTDATA = 155;

  private static final int LAYOUT_ITEMNOMONTHDATA = 156;

  private static final int LAYOUT_ITEMNORECENTCLASSDATA = 157;

  private static final int LAYOUT_ITEMNOTIFICATIONSETTING = 158;

  private static final int LAYOUT_ITEMONBOARDING = 159;

  private static final int LAYOUT_ITEMONBOARDINGBOTTOMHINT = 160;

  private static final int LAYOUT_ITEMONBOARDINGTOPHINT = 161;

  private static final int LAYOUT_ITEMOPENINGHOURS = 162;

  private static final int LAYOUT_ITEMOPENINGSOON = 163;

  private static final int LAYOUT_ITEMPACKAGE = 164;

  private static final int LAYOUT_ITEMPACKAGESECTION = 165;

  private static final int LAYOUT_ITEMPAGELOADERROR = 166;

  private static final int LAYOUT_ITEMPAGELOADING = 167;

  private static final int LAYOUT_ITEMPAYMENTINFO = 168;

  private static final int LAYOUT_ITEMPERFORMANCECHART = 169;

  private static final int LAYOUT_ITEMPERFORMANCEHISTORYCOMPACT = 170;

  private static final int LAYOUT_ITEMPERFORMANCEHISTORYLABEL = 171;

  private static final int LAYOUT_ITEMPRICESECTION = 172;

  private static final int LAYOUT_ITEMPRICETOTAL = 173;

  private static final int LAYOUT_ITEMPRIMARYBUTTON = 174;

  private static final int LAYOUT_ITEMPROMOCODE = 175;

  private static final int LAYOUT_ITEMPULLREFRESHHINT = 176;

  private static final int LAYOUT_ITEMPURCHASE = 177;

  private static final int LAYOUT_ITEMPURCHASECARD = 178;

  private static final int LAYOUT_ITEMPURCHASEHISTORY = 179;

  private static final int LAYOUT_ITEMPURCHASESUBSCRIPTION = 180;

  private static final int LAYOUT_ITEMPURCHASESACTIONS = 181;

  private static final int LAYOUT_ITEMRATINGQUESTION = 182;

  private static final int LAYOUT_ITEMRECLAIMDIVIDER = 183;

  private static final int LAYOUT_ITEMREFERFRIEND = 184;

  private static final int LAYOUT_ITEMREVIEW = 185;

  private static final int LAYOUT_ITEMREWARD = 186;

  private static final int LAYOUT_ITEMREWARDDETAILBODY = 187;

  private static final int LAYOUT_ITEMREWARDDETAILHEADER = 188;

  private static final int LAYOUT_ITEMREWARDSECTIONHEADER = 189;

  private static final int LAYOUT_ITEMROCKPLAY = 190;

  private static final int LAYOUT_ITEMSCHEDULEDATE = 191;

  private static final int LAYOUT_ITEMSCHEDULEPREVIEW = 192;

  private static final int LAYOUT_ITEMSEARCHRESULT = 193;

  private static final int LAYOUT_ITEMSELECTEDINSTRUCTOR = 194;

  private static final int LAYOUT_ITEMSESSIONCLASSTIMING = 195;

  private static final int LAYOUT_ITEMSESSIONHEADER = 196;

  private static final int LAYOUT_ITEMSESSIONINSTRUCTOR = 197;

  private static final int LAYOUT_ITEMSESSIONSTATS = 198;

  private static final int LAYOUT_ITEMSESSIONSTATSVALUE = 199;

  private static final int LAYOUT_ITEMSHOWMORE = 200;

  private static final int LAYOUT_ITEMSPOTIFYPLAYLIST = 201;

  private static final int LAYOUT_ITEMSPOTIFYPLAYLISTCOMPACT = 202;

  private static final int LAYOUT_ITEMSTUDIO = 203;

  private static final int LAYOUT_ITEMSTUDIOCLASSES = 204;

  private static final int LAYOUT_ITEMSTUDIOFILTER = 205;

  private static final int LAYOUT_ITEMSTUDIOFILTERSECTION = 206;

  private static final int LAYOUT_ITEMSTUDIOINFO = 207;

  private static final int LAYOUT_ITEMSUBSCRIPTIONSACTIONS = 208;

  private static final int LAYOUT_ITEMTOGGLEALLFILTERS = 209;

  private static final int LAYOUT_ITEMZONESUMMARYCHART = 210;

  /**
   * Codes 211 to 230 cover the layouts whose names start with layout_, and 231 to 233 the three
   * part_ layouts; 234, the bottom sheet tutorial, is the only sheet_ layout.
   */
  private static final int LAYOUT_LAYOUTACCOUNTDETAILAPPBAR = 211;

  private static final int LAYOUT_LAYOUTACTIVITYAPPBAR = 212;

  private static final int LAYOUT_LAYOUTCHALLENGESTABS = 213;

  private static final int LAYOUT_LAYOUTCLASSPOINTSTABS = 214;

  private static final int LAYOUT_LAYOUTCLASSESTABS = 215;

  private static final int LAYOUT_LAYOUTEMPTYPURCHASES = 216;

  private static final int LAYOUT_LAYOUTERROR = 217;

  private static final int LAYOUT_LAYOUTFILTERFAB = 218;

  private static final int LAYOUT_LAYOUTGREETINGAPPBAR = 219;

  private static final int LAYOUT_LAYOUTGUESTSCHEDULE = 220;

  private static final int LAYOUT_LAYOUTINSTRUCTORRATING = 221;

  private static final int LAYOUT_LAYOUTLASTCLASSSTATS = 222;

  private static final int LAYOUT_LAYOUTLOCATIONPROMPT = 223;

  private static final int LAYOUT_LAYOUTMILESTONEACHIEVEMENT = 224;

  private static final int LAYOUT_LAYOUTMORE = 225;

  private static final int LAYOUT_LAYOUTONBOARDINGBOTTOMSHEET = 226;

  private static final int LAYOUT_LAYOUTPLAYERCONTROLLER = 227;

  private static final int LAYOUT_LAYOUTPURCHASEAPPBAR = 228;

  private static final int LAYOUT_LAYOUTSCHEDULECALENDARDAY = 229;

  private static final int LAYOUT_LAYOUTTOOLTIP = 230;

  private static final int LAYOUT_PARTBORDEREDINPUTTEXT = 231;

  private static final int LAYOUT_PARTINPUTTEXT = 232;

  private static final int LAYOUT_PARTPERFORMANCEHEADER = 233;

  /**
   * 234 is both the highest code and the number of layouts, and it is also the initial capacity
   * passed to layoutIdToCode and to LayoutIdLookup's HashMap. Those capacities are only starting
   * sizes, so a 235th entry would still fit.
   */
  private static final int LAYOUT_SHEETNEWFEATURESTUTORIAL = 234;

  /**
   * Maps a LayoutIds value to its code. SparseIntArray keeps its keys sorted and finds them by
   * binary search, so a lookup among 234 keys takes about eight comparisons (2^8 = 256), with no
   * Integer boxing. It is written only by the static block below and read by both getDataBinder
   * overloads.
   */
  private static final SparseIntArray layoutIdToCode = new SparseIntArray(234);

  static {
    // Runs once, when the class is initialized, before any method can read the table. Each put
    // pairs a LayoutIds value with its code. Example: LayoutIds.fragment_home goes in with 42, so
    // a later getDataBinder call for fragment_home lands in case 42. If two LayoutIds fields ever
    // held the same value, the later put would replace the earlier one, and the first layout would
    // be sent to the other layout's case and fail its tag check.
    layoutIdToCode.put(LayoutIds.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIdToCode.put(LayoutIds.appbar, LAYOUT_APPBAR);
    layoutIdToCode.put(LayoutIds.appbar_action, LAYOUT_APPBARACTION);
    layoutIdToCode.put(LayoutIds.appbar_classes_schedule, LAYOUT_APPBARCLASSESSCHEDULE);
    layoutIdToCode.put(LayoutIds.appbar_collapsing_toolbar, LAYOUT_APPBARCOLLAPSINGTOOLBAR);
    layoutIdToCode.put(LayoutIds.bottomsheet_booking_options, LAYOUT_BOTTOMSHEETBOOKINGOPTIONS);
    layoutIdToCode.put(LayoutIds.bottomsheet_session_selection, LAYOUT_BOTTOMSHEETSESSIONSELECTION);
    // The constant name and the resource name differ here; the shared code 8 is what links this
    // put to the switch case that checks the fendetra_dialog tag.
    layoutIdToCode.put(LayoutIds.fendetra_dialog, LAYOUT_CLASSPOINTSDIALOG);
    layoutIdToCode.put(LayoutIds.custom_chart_marker, LAYOUT_CUSTOMCHARTMARKER);
    layoutIdToCode.put(LayoutIds.dialog_common_alert, LAYOUT_DIALOGCOMMONALERT);
    layoutIdToCode.put(LayoutIds.dialog_confirmation, LAYOUT_DIALOGCONFIRMATION);
    layoutIdToCode.put(LayoutIds.dialog_home_challenge, LAYOUT_DIALOGHOMECHALLENGE);
    layoutIdToCode.put(LayoutIds.dialog_home_page_barcode_viewer, LAYOUT_DIALOGHOMEPAGEBARCODEVIEWER);
    layoutIdToCode.put(LayoutIds.dialog_info_logo, LAYOUT_DIALOGINFOLOGO);
    layoutIdToCode.put(LayoutIds.dialog_post_booking, LAYOUT_DIALOGPOSTBOOKING);
    layoutIdToCode.put(LayoutIds.dialog_warning, LAYOUT_DIALOGWARNING);
    layoutIdToCode.put(LayoutIds.error_retry_layout, LAYOUT_ERRORRETRYLAYOUT);
    layoutIdToCode.put(LayoutIds.forgot_password_bottomsheet, LAYOUT_FORGOTPASSWORDBOTTOMSHEET);
    layoutIdToCode.put(LayoutIds.fragment_account_detail, LAYOUT_FRAGMENTACCOUNTDETAIL);
    layoutIdToCode.put(LayoutIds.fragment_account_switch, LAYOUT_FRAGMENTACCOUNTSWITCH);
    layoutIdToCode.put(LayoutIds.fragment_billing_detail, LAYOUT_FRAGMENTBILLINGDETAIL);
    layoutIdToCode.put(LayoutIds.fragment_booking_confirmation, LAYOUT_FRAGMENTBOOKINGCONFIRMATION);
    layoutIdToCode.put(LayoutIds.fragment_challenge_center, LAYOUT_FRAGMENTCHALLENGECENTER);
    layoutIdToCode.put(LayoutIds.fragment_class_detail, LAYOUT_FRAGMENTCLASSDETAIL);
    layoutIdToCode.put(LayoutIds.fragment_class_points, LAYOUT_FRAGMENTCLASSPOINTS);
    layoutIdToCode.put(LayoutIds.fragment_class_points_tab, LAYOUT_FRAGMENTCLASSPOINTSTAB);
    layoutIdToCode.put(LayoutIds.fragment_class_rating, LAYOUT_FRAGMENTCLASSRATING);
    layoutIdToCode.put(LayoutIds.fragment_class_rating_multiple_questions_tab, LAYOUT_FRAGMENTCLASSRATINGMULTIPLEQUESTIONSTAB);
    layoutIdToCode.put(LayoutIds.fragment_class_rating_tags_tab, LAYOUT_FRAGMENTCLASSRATINGTAGSTAB);
    layoutIdToCode.put(LayoutIds.fragment_classes_schedule, LAYOUT_FRAGMENTCLASSESSCHEDULE);
    layoutIdToCode.put(LayoutIds.fragment_classes_schedule_filter, LAYOUT_FRAGMENTCLASSESSCHEDULEFILTER);
    // Codes 32 to 34 link the three fragment_fendetra_ resources to their cases, whichever names
    // the constants carry.
    layoutIdToCode.put(LayoutIds.fragment_fendetra_alert, LAYOUT_FRAGMENTCLASSPOINTSALERT);
    layoutIdToCode.put(LayoutIds.fragment_fendetra_refer_friend_popup, LAYOUT_FRAGMENTCLASSPOINTSREFERFRIENDPOPUP);
    layoutIdToCode.put(LayoutIds.fragment_fendetra_reward_detail, LAYOUT_FRAGMENTCLASSPOINTSREWARDDETAIL);
    layoutIdToCode.put(LayoutIds.fragment_confirm_redeem, LAYOUT_FRAGMENTCONFIRMREDEEM);
    layoutIdToCode.put(LayoutIds.fragment_dialog_refer_friend, LAYOUT_FRAGMENTDIALOGREFERFRIEND);
    layoutIdToCode.put(LayoutIds.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    layoutIdToCode.put(LayoutIds.fragment_email_check, LAYOUT_FRAGMENTEMAILCHECK);
    layoutIdToCode.put(LayoutIds.fragment_error_container, LAYOUT_FRAGMENTERRORCONTAINER);
    layoutIdToCode.put(LayoutIds.fragment_go_onboarding, LAYOUT_FRAGMENTGOONBOARDING);
    layoutIdToCode.put(LayoutIds.fragment_health_check_waiver, LAYOUT_FRAGMENTHEALTHCHECKWAIVER);
    layoutIdToCode.put(LayoutIds.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIdToCode.put(LayoutIds.fragment_indigo_app_download, LAYOUT_FRAGMENTINDIGOAPPDOWNLOAD);
    layoutIdToCode.put(LayoutIds.fragment_instructor_detail, LAYOUT_FRAGMENTINSTRUCTORDETAIL);
    layoutIdToCode.put(LayoutIds.fragment_invite_contacts, LAYOUT_FRAGMENTINVITECONTACTS);
    // Codes 46 to 48 link the three join_fendetra resources, with birthday and email verification
    // following the base layout.
    layoutIdToCode.put(LayoutIds.fragment_join_fendetra, LAYOUT_FRAGMENTJOINCLASSPOINTS);
    layoutIdToCode.put(LayoutIds.fragment_join_fendetra_birthday, LAYOUT_FRAGMENTJOINCLASSPOINTSBIRTHDAY);
    layoutIdToCode.put(LayoutIds.fragment_join_fendetra_verify_email, LAYOUT_FRAGMENTJOINCLASSPOINTSVERIFYEMAIL);
    layoutIdToCode.put(LayoutIds.fragment_login, LAYOUT_FRAGMENTLOGIN);
    layoutIdToCode.put(LayoutIds.fragment_logout, LAYOUT_FRAGMENTLOGOUT);
    layoutIdToCode.put(LayoutIds.fragment_manage_favorites, LAYOUT_FRAGMENTMANAGEFAVORITES);
    layoutIdToCode.put(LayoutIds.fragment_membership_details, LAYOUT_FRAGMENTMEMBERSHIPDETAILS);
    layoutIdToCode.put(LayoutIds.fragment_milestone_detail, LAYOUT_FRAGMENTMILESTONEDETAIL);
    layoutIdToCode.put(LayoutIds.fragment_my_activity, LAYOUT_FRAGMENTMYACTIVITY);
    layoutIdToCode.put(LayoutIds.fragment_my_purchases, LAYOUT_FRAGMENTMYPURCHASES);
    layoutIdToCode.put(LayoutIds.fragment_my_rewards, LAYOUT_FRAGMENTMYREWARDS);
    layoutIdToCode.put(LayoutIds.fragment_notification_setting, LAYOUT_FRAGMENTNOTIFICATIONSETTING);
    layoutIdToCode.put(LayoutIds.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    layoutIdToCode.put(LayoutIds.fragment_packages, LAYOUT_FRAGMENTPACKAGES);
    layoutIdToCode.put(LayoutIds.fragment_password_reset, LAYOUT_FRAGMENTPASSWORDRESET);
    layoutIdToCode.put(LayoutIds.fragment_performance_activity, LAYOUT_FRAGMENTPERFORMANCEACTIVITY);
    layoutIdToCode.put(LayoutIds.fragment_performance_history, LAYOUT_FRAGMENTPERFORMANCEHISTORY);
    layoutIdToCode.put(LayoutIds.fragment_phone, LAYOUT_FRAGMENTPHONE);
    layoutIdToCode.put(LayoutIds.fragment_points_tab, LAYOUT_FRAGMENTPOINTSTAB);
    layoutIdToCode.put(LayoutIds.fragment_purchase, LAYOUT_FRAGMENTPURCHASE);
    layoutIdToCode.put(LayoutIds.fragment_refer_friend, LAYOUT_FRAGMENTREFERFRIEND);
    layoutIdToCode.put(LayoutIds.fragment_referral_splash, LAYOUT_FRAGMENTREFERRALSPLASH);
    layoutIdToCode.put(LayoutIds.fragment_register, LAYOUT_FRAGMENTREGISTER);
    layoutIdToCode.put(LayoutIds.fragment_retail_discount, LAYOUT_FRAGMENTRETAILDISCOUNT);
    layoutIdToCode.put(LayoutIds.fragment_rewards_tab, LAYOUT_FRAGMENTREWARDSTAB);
    layoutIdToCode.put(LayoutIds.fragment_schedule, LAYOUT_FRAGMENTSCHEDULE);
    layoutIdToCode.put(LayoutIds.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    layoutIdToCode.put(LayoutIds.fragment_spot_selection, LAYOUT_FRAGMENTSPOTSELECTION);
    // Code 74 links LayoutIds.fragment_studio_beldania to the case that returns ResultBinding.
    layoutIdToCode.put(LayoutIds.fragment_studio_beldania, LAYOUT_FRAGMENTSTUDIODETAIL);
    layoutIdToCode.put(LayoutIds.fragment_studio_filter, LAYOUT_FRAGMENTSTUDIOFILTER);
    layoutIdToCode.put(LayoutIds.fragment_studio_selection, LAYOUT_FRAGMENTSTUDIOSELECTION);
    layoutIdToCode.put(LayoutIds.fragment_studio_switch, LAYOUT_FRAGMENTSTUDIOSWITCH);
    layoutIdToCode.put(LayoutIds.fragment_studios, LAYOUT_FRAGMENTSTUDIOS);
    layoutIdToCode.put(LayoutIds.fragment_update_banking_details, LAYOUT_FRAGMENTUPDATEBANKINGDETAILS);
    layoutIdToCode.put(LayoutIds.fragment_update_billing_details, LAYOUT_FRAGMENTUPDATEBILLINGDETAILS);
    layoutIdToCode.put(LayoutIds.fragment_waiver, LAYOUT_FRAGMENTWAIVER);
    layoutIdToCode.put(LayoutIds.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    layoutIdToCode.put(LayoutIds.fragment_xpass_download_screen, LAYOUT_FRAGMENTXPASSDOWNLOADSCREEN);
    layoutIdToCode.put(LayoutIds.fragment_your_details, LAYOUT_FRAGMENTYOURDETAILS);
    layoutIdToCode.put(LayoutIds.guest_part_performance_header, LAYOUT_GUESTPARTPERFORMANCEHEADER);
    layoutIdToCode.put(LayoutIds.item_account_action, LAYOUT_ITEMACCOUNTACTION);
    layoutIdToCode.put(LayoutIds.item_activity_instructor, LAYOUT_ITEMACTIVITYINSTRUCTOR);
    layoutIdToCode.put(LayoutIds.item_activity_label, LAYOUT_ITEMACTIVITYLABEL);
    layoutIdToCode.put(LayoutIds.item_authenticated_studio, LAYOUT_ITEMAUTHENTICATEDSTUDIO);
    layoutIdToCode.put(LayoutIds.item_banking_info, LAYOUT_ITEMBANKINGINFO);
    layoutIdToCode.put(LayoutIds.item_booking_spot, LAYOUT_ITEMBOOKINGSPOT);
    layoutIdToCode.put(LayoutIds.item_brand_carsousel, LAYOUT_ITEMBRANDCARSOUSEL);
    layoutIdToCode.put(LayoutIds.item_button, LAYOUT_ITEMBUTTON);
    layoutIdToCode.put(LayoutIds.item_challenge_center_brand, LAYOUT_ITEMCHALLENGECENTERBRAND);
    layoutIdToCode.put(LayoutIds.item_challenge_center_user, LAYOUT_ITEMCHALLENGECENTERUSER);
    layoutIdToCode.put(LayoutIds.item_chart, LAYOUT_ITEMCHART);
    layoutIdToCode.put(LayoutIds.item_class_description, LAYOUT_ITEMCLASSDESCRIPTION);
    layoutIdToCode.put(LayoutIds.item_class_instructor, LAYOUT_ITEMCLASSINSTRUCTOR);
    layoutIdToCode.put(LayoutIds.item_class_points_earn_points, LAYOUT_ITEMCLASSPOINTSEARNPOINTS);
    layoutIdToCode.put(LayoutIds.item_class_points_header, LAYOUT_ITEMCLASSPOINTSHEADER);
    layoutIdToCode.put(LayoutIds.item_class_points_join, LAYOUT_ITEMCLASSPOINTSJOIN);
    layoutIdToCode.put(LayoutIds.item_class_schedule, LAYOUT_ITEMCLASSSCHEDULE);
    // Code 103 links the next tier status resource to the case returning MilestoneBinding2, even
    // though the put lines on either side belong to the item_class_points and item_content
    // layouts.
    layoutIdToCode.put(LayoutIds.item_fendetra_next_tier_status, LAYOUT_ITEMCLASSPOINTSNEXTTIERSTATUS);
    layoutIdToCode.put(LayoutIds.item_content_loading, LAYOUT_ITEMCONTENTLOADING);
    layoutIdToCode.put(LayoutIds.item_credit, LAYOUT_ITEMCREDIT);
    layoutIdToCode.put(LayoutIds.item_current_studio, LAYOUT_ITEMCURRENTSTUDIO);
    layoutIdToCode.put(LayoutIds.item_date_picker, LAYOUT_ITEMDATEPICKER);
    layoutIdToCode.put(LayoutIds.item_date_picker_cell, LAYOUT_ITEMDATEPICKERCELL);
    layoutIdToCode.put(LayoutIds.item_date_picker_week, LAYOUT_ITEMDATEPICKERWEEK);
    layoutIdToCode.put(LayoutIds.item_empty_list, LAYOUT_ITEMEMPTYLIST);
    layoutIdToCode.put(LayoutIds.item_empty_section, LAYOUT_ITEMEMPTYSECTION);
    layoutIdToCode.put(LayoutIds.item_error_retry, LAYOUT_ITEMERRORRETRY);
    layoutIdToCode.put(LayoutIds.item_featured_reward_header, LAYOUT_ITEMFEATUREDREWARDHEADER);
    layoutIdToCode.put(LayoutIds.item_filter_option, LAYOUT_ITEMFILTEROPTION);
    layoutIdToCode.put(LayoutIds.item_filter_title, LAYOUT_ITEMFILTERTITLE);
    layoutIdToCode.put(LayoutIds.item_find_studios, LAYOUT_ITEMFINDSTUDIOS);
    layoutIdToCode.put(LayoutIds.item_gift_card, LAYOUT_ITEMGIFTCARD);
    layoutIdToCode.put(LayoutIds.item_go_onboarding, LAYOUT_ITEMGOONBOARDING);
    layoutIdToCode.put(LayoutIds.item_guest_goal, LAYOUT_ITEMGUESTGOAL);
    layoutIdToCode.put(LayoutIds.item_guest_register_prompt, LAYOUT_ITEMGUESTREGISTERPROMPT);
    layoutIdToCode.put(LayoutIds.item_header, LAYOUT_ITEMHEADER);
    layoutIdToCode.put(LayoutIds.item_home_about_studio, LAYOUT_ITEMHOMEABOUTSTUDIO);
    layoutIdToCode.put(LayoutIds.item_home_active_credits, LAYOUT_ITEMHOMEACTIVECREDITS);
    layoutIdToCode.put(LayoutIds.item_home_badge, LAYOUT_ITEMHOMEBADGE);
    layoutIdToCode.put(LayoutIds.item_home_challenge_card, LAYOUT_ITEMHOMECHALLENGECARD);
    layoutIdToCode.put(LayoutIds.item_home_challenges, LAYOUT_ITEMHOMECHALLENGES);
    layoutIdToCode.put(LayoutIds.item_home_classes, LAYOUT_ITEMHOMECLASSES);
    layoutIdToCode.put(LayoutIds.item_home_goal, LAYOUT_ITEMHOMEGOAL);
    layoutIdToCode.put(LayoutIds.item_home_guest_header, LAYOUT_ITEMHOMEGUESTHEADER);
    layoutIdToCode.put(LayoutIds.item_home_head, LAYOUT_ITEMHOMEHEAD);
    layoutIdToCode.put(LayoutIds.item_home_offer, LAYOUT_ITEMHOMEOFFER);
    layoutIdToCode.put(LayoutIds.item_home_offers_module, LAYOUT_ITEMHOMEOFFERSMODULE);
    layoutIdToCode.put(LayoutIds.item_home_opening_soon, LAYOUT_ITEMHOMEOPENINGSOON);
    layoutIdToCode.put(LayoutIds.item_home_opening_soon_social_links, LAYOUT_ITEMHOMEOPENINGSOONSOCIALLINKS);
    layoutIdToCode.put(LayoutIds.item_home_performance, LAYOUT_ITEMHOMEPERFORMANCE);
    layoutIdToCode.put(LayoutIds.item_home_promo_card, LAYOUT_ITEMHOMEPROMOCARD);
    layoutIdToCode.put(LayoutIds.item_home_video_promo, LAYOUT_ITEMHOMEVIDEOPROMO);
    layoutIdToCode.put(LayoutIds.item_instructor, LAYOUT_ITEMINSTRUCTOR);
    layoutIdToCode.put(LayoutIds.item_instructor_description, LAYOUT_ITEMINSTRUCTORDESCRIPTION);
    layoutIdToCode.put(LayoutIds.item_instructor_list, LAYOUT_ITEMINSTRUCTORLIST);
    layoutIdToCode.put(LayoutIds.item_instructor_rating_badge, LAYOUT_ITEMINSTRUCTORRATINGBADGE);
    layoutIdToCode.put(LayoutIds.item_instructor_rating_tag, LAYOUT_ITEMINSTRUCTORRATINGTAG);
    layoutIdToCode.put(LayoutIds.item_instructor_schedule, LAYOUT_ITEMINSTRUCTORSCHEDULE);
    layoutIdToCode.put(LayoutIds.item_instructors_carousel, LAYOUT_ITEMINSTRUCTORSCAROUSEL);
    // The LayoutIds field here is item_partner_info, while its case at code 145 and its
    // LayoutIdLookup entry use a tag built on another name. The field, not the tag, is what
    // getDataBinder looks up in this table.
    layoutIdToCode.put(LayoutIds.item_partner_info, LAYOUT_ITEMPARTNERINFO);
    layoutIdToCode.put(LayoutIds.item_loading_billing_detail, LAYOUT_ITEMLOADINGBILLINGDETAIL);
    layoutIdToCode.put(LayoutIds.item_loading_performance_activity, LAYOUT_ITEMLOADINGPERFORMANCEACTIVITY);
    layoutIdToCode.put(LayoutIds.item_manage_favorite, LAYOUT_ITEMMANAGEFAVORITE);
    layoutIdToCode.put(LayoutIds.item_manage_favorite_section, LAYOUT_ITEMMANAGEFAVORITESECTION);
    layoutIdToCode.put(LayoutIds.item_map_error, LAYOUT_ITEMMAPERROR);
    layoutIdToCode.put(LayoutIds.item_map_loading, LAYOUT_ITEMMAPLOADING);
    layoutIdToCode.put(LayoutIds.item_map_message, LAYOUT_ITEMMAPMESSAGE);
    layoutIdToCode.put(LayoutIds.item_map_studio, LAYOUT_ITEMMAPSTUDIO);
    layoutIdToCode.put(LayoutIds.item_mock_package, LAYOUT_ITEMMOCKPACKAGE);
    layoutIdToCode.put(LayoutIds.item_no_chart_data, LAYOUT_ITEMNOCHARTDATA);
    layoutIdToCode.put(LayoutIds.item_no_month_data, LAYOUT_ITEMNOMONTHDATA);
    layoutIdToCode.put(LayoutIds.item_no_recent_class_data, LAYOUT_ITEMNORECENTCLASSDATA);
    layoutIdToCode.put(LayoutIds.item_notification_setting, LAYOUT_ITEMNOTIFICATIONSETTING);
    layoutIdToCode.put(LayoutIds.item_onboarding, LAYOUT_ITEMONBOARDING);
    layoutIdToCode.put(LayoutIds.item_onboarding_bottom_hint, LAYOUT_ITEMONBOARDINGBOTTOMHINT);
    layoutIdToCode.put(LayoutIds.item_onboarding_top_hint, LAYOUT_ITEMONBOARDINGTOPHINT);
    layoutIdToCode.put(LayoutIds.item_opening_hours, LAYOUT_ITEMOPENINGHOURS);
    layoutIdToCode.put(LayoutIds.item_opening_soon, LAYOUT_ITEMOPENINGSOON);
    layoutIdToCode.put(LayoutIds.item_package, LAYOUT_ITEMPACKAGE);
    layoutIdToCode.put(LayoutIds.item_package_section, LAYOUT_ITEMPACKAGESECTION);
    layoutIdToCode.put(LayoutIds.item_page_load_error, LAYOUT_ITEMPAGELOADERROR);
    layoutIdToCode.put(LayoutIds.item_page_loading, LAYOUT_ITEMPAGELOADING);
    layoutIdToCode.put(LayoutIds.item_payment_info, LAYOUT_ITEMPAYMENTINFO);
    layoutIdToCode.put(LayoutIds.item_performance_chart, LAYOUT_ITEMPERFORMANCECHART);
    layoutIdToCode.put(LayoutIds.item_performance_history_compact, LAYOUT_ITEMPERFORMANCEHISTORYCOMPACT);
    layoutIdToCode.put(LayoutIds.item_performance_history_label, LAYOUT_ITEMPERFORMANCEHISTORYLABEL);
    layoutIdToCode.put(LayoutIds.item_price_section, LAYOUT_ITEMPRICESECTION);
    layoutIdToCode.put(LayoutIds.item_price_total, LAYOUT_ITEMPRICETOTAL);
    layoutIdToCode.put(LayoutIds.item_primary_button, LAYOUT_ITEMPRIMARYBUTTON);
    layoutIdToCode.put(LayoutIds.item_promo_code, LAYOUT_ITEMPROMOCODE);
    layoutIdToCode.put(LayoutIds.item_pull_refresh_hint, LAYOUT_ITEMPULLREFRESHHINT);
    layoutIdToCode.put(LayoutIds.item_purchase, LAYOUT_ITEMPURCHASE);
    layoutIdToCode.put(LayoutIds.item_purchase_card, LAYOUT_ITEMPURCHASECARD);
    layoutIdToCode.put(LayoutIds.item_purchase_history, LAYOUT_ITEMPURCHASEHISTORY);
    layoutIdToCode.put(LayoutIds.item_purchase_subscription, LAYOUT_ITEMPURCHASESUBSCRIPTION);
    layoutIdToCode.put(LayoutIds.item_purchases_actions, LAYOUT_ITEMPURCHASESACTIONS);
    layoutIdToCode.put(LayoutIds.item_rating_question, LAYOUT_ITEMRATINGQUESTION);
    layoutIdToCode.put(LayoutIds.item_reclaim_divider, LAYOUT_ITEMRECLAIMDIVIDER);
    layoutIdToCode.put(LayoutIds.item_refer_friend, LAYOUT_ITEMREFERFRIEND);
    layoutIdToCode.put(LayoutIds.item_review, LAYOUT_ITEMREVIEW);
    layoutIdToCode.put(LayoutIds.item_reward, LAYOUT_ITEMREWARD);
    layoutIdToCode.put(LayoutIds.item_reward_detail_body, LAYOUT_ITEMREWARDDETAILBODY);
    layoutIdToCode.put(LayoutIds.item_reward_detail_header, LAYOUT_ITEMREWARDDETAILHEADER);
    layoutIdToCode.put(LayoutIds.item_reward_section_header, LAYOUT_ITEMREWARDSECTIONHEADER);
    layoutIdToCode.put(LayoutIds.item_rock_play, LAYOUT_ITEMROCKPLAY);
    layoutIdToCode.put(LayoutIds.item_schedule_date, LAYOUT_ITEMSCHEDULEDATE);
    layoutIdToCode.put(LayoutIds.item_schedule_preview, LAYOUT_ITEMSCHEDULEPREVIEW);
    layoutIdToCode.put(LayoutIds.item_search_result, LAYOUT_ITEMSEARCHRESULT);
    layoutIdToCode.put(LayoutIds.item_selected_instructor, LAYOUT_ITEMSELECTEDINSTRUCTOR);
    layoutIdToCode.put(LayoutIds.item_session_class_timing, LAYOUT_ITEMSESSIONCLASSTIMING);
    layoutIdToCode.put(LayoutIds.item_session_header, LAYOUT_ITEMSESSIONHEADER);
    layoutIdToCode.put(LayoutIds.item_session_instructor, LAYOUT_ITEMSESSIONINSTRUCTOR);
    layoutIdToCode.put(LayoutIds.item_session_stats, LAYOUT_ITEMSESSIONSTATS);
    layoutIdToCode.put(LayoutIds.item_session_stats_value, LAYOUT_ITEMSESSIONSTATSVALUE);
    layoutIdToCode.put(LayoutIds.item_show_more, LAYOUT_ITEMSHOWMORE);
    layoutIdToCode.put(LayoutIds.item_spotify_playlist, LAYOUT_ITEMSPOTIFYPLAYLIST);
    layoutIdToCode.put(LayoutIds.item_spotify_playlist_compact, LAYOUT_ITEMSPOTIFYPLAYLISTCOMPACT);
    layoutIdToCode.put(LayoutIds.item_studio, LAYOUT_ITEMSTUDIO);
    layoutIdToCode.put(LayoutIds.item_studio_classes, LAYOUT_ITEMSTUDIOCLASSES);
    layoutIdToCode.put(LayoutIds.item_studio_filter, LAYOUT_ITEMSTUDIOFILTER);
    layoutIdToCode.put(LayoutIds.item_studio_filter_section, LAYOUT_ITEMSTUDIOFILTERSECTION);
    layoutIdToCode.put(LayoutIds.item_studio_info, LAYOUT_ITEMSTUDIOINFO);
    layoutIdToCode.put(LayoutIds.item_subscriptions_actions, LAYOUT_ITEMSUBSCRIPTIONSACTIONS);
    layoutIdToCode.put(LayoutIds.item_toggle_all_filters, LAYOUT_ITEMTOGGLEALLFILTERS);
    layoutIdToCode.put(LayoutIds.item_zone_summary_chart, LAYOUT_ITEMZONESUMMARYCHART);
    layoutIdToCode.put(LayoutIds.layout_account_detail_appbar, LAYOUT_LAYOUTACCOUNTDETAILAPPBAR);
    layoutIdToCode.put(LayoutIds.layout_activity_appbar, LAYOUT_LAYOUTACTIVITYAPPBAR);
    layoutIdToCode.put(LayoutIds.layout_challenges_tabs, LAYOUT_LAYOUTCHALLENGESTABS);
    layoutIdToCode.put(LayoutIds.layout_class_points_tabs, LAYOUT_LAYOUTCLASSPOINTSTABS);
    layoutIdToCode.put(LayoutIds.layout_classes_tabs, LAYOUT_LAYOUTCLASSESTABS);
    layoutIdToCode.put(LayoutIds.layout_empty_purchases, LAYOUT_LAYOUTEMPTYPURCHASES);
    layoutIdToCode.put(LayoutIds.layout_error, LAYOUT_LAYOUTERROR);
    layoutIdToCode.put(LayoutIds.layout_filter_fab, LAYOUT_LAYOUTFILTERFAB);
    layoutIdToCode.put(LayoutIds.layout_greeting_appbar, LAYOUT_LAYOUTGREETINGAPPBAR);
    layoutIdToCode.put(LayoutIds.layout_guest_schedule, LAYOUT_LAYOUTGUESTSCHEDULE);
    layoutIdToCode.put(LayoutIds.layout_instructor_rating, LAYOUT_LAYOUTINSTRUCTORRATING);
    layoutIdToCode.put(LayoutIds.layout_last_class_stats, LAYOUT_LAYOUTLASTCLASSSTATS);
    layoutIdToCode.put(LayoutIds.layout_location_prompt, LAYOUT_LAYOUTLOCATIONPROMPT);
    layoutIdToCode.put(LayoutIds.layout_milestone_achievement, LAYOUT_LAYOUTMILESTONEACHIEVEMENT);
    layoutIdToCode.put(LayoutIds.layout_more, LAYOUT_LAYOUTMORE);
    layoutIdToCode.put(LayoutIds.layout_onboarding_bottom_sheet, LAYOUT_LAYOUTONBOARDINGBOTTOMSHEET);
    layoutIdToCode.put(LayoutIds.layout_player_controller, LAYOUT_LAYOUTPLAYERCONTROLLER);
    layoutIdToCode.put(LayoutIds.layout_purchase_appbar, LAYOUT_LAYOUTPURCHASEAPPBAR);
    layoutIdToCode.put(LayoutIds.layout_schedule_calendar_day, LAYOUT_LAYOUTSCHEDULECALENDARDAY);
    layoutIdToCode.put(LayoutIds.layout_tooltip, LAYOUT_LAYOUTTOOLTIP);
    layoutIdToCode.put(LayoutIds.part_bordered_input_text, LAYOUT_PARTBORDEREDINPUTTEXT);
    layoutIdToCode.put(LayoutIds.part_input_text, LAYOUT_PARTINPUTTEXT);
    layoutIdToCode.put(LayoutIds.part_performance_header, LAYOUT_PARTPERFORMANCEHEADER);
    // Last of the 234 puts. The table now holds one key per code, so layout-to-code and
    // code-to-case stay one-to-one as long as the LayoutIds values are distinct.
    layoutIdToCode.put(LayoutIds.sheet_new_features_tutorial, LAYOUT_SHEETNEWFEATURESTUTORIAL);
  }

  /**
   * Lists the other mappers to consult for layouts this one does not know. The list is built fresh
   * on each call and holds exactly one mapper, the library's base adapters mapper. Its fully
   * qualified name is written out because its simple name is the same as this class's.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized to its single element, so adding it never grows the backing array.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper object is created on every call; nothing here keeps or reuses it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view. The layoutId is looked up in layoutIdToCode:
   * code 0 means no layout here matches, and the method returns null without touching the view.
   * Any other code requires a non-null tag and selects one case, which either returns a new
   * binding built from bindingComponent and view or throws. Example: LayoutIds.item_credit gives
   * 105, and the tag "layout/item_credit_0" gives a CountCardBinding. The same id with the tag
   * "layout/item_credit_1" throws an IllegalArgumentException naming item_credit and the received
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id with no entry comes back as 0, the SparseIntArray default, rather than raising an
    // error; for example, any id belonging to another module's layout reads as 0 here.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    // Lets through only the 234 codes the static block wrote. Each of them has a case below, so
    // for a known layout control never reaches the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by the null check and by whichever case runs. A null view
      // throws NullPointerException here, but only for known layouts, because unknown ones have
      // already skipped this block.
      final Object tag = view.getTag();
      if(tag == null) {
        // A root with no tag cannot match any case, so the method fails before the switch. Unlike
        // the per-case IllegalArgumentException, this message does not name the layout, so the
        // stack trace is the only clue to which one it was.
        throw new RuntimeException("view must have a tag");
      }
      // Every case is a braced block that ends in return or throw and never in break, so no case
      // falls into the next. A new case must keep that shape; otherwise control would run on into
      // the next case's tag check and throw with the wrong layout's name.
      switch(localizedLayoutId) {
        // Code 1 comes only from LayoutIds.activity_main. The binding returned, NavBarBinding,
        // does not carry the layout's name, so the class that serves a layout can be found only by
        // reading its case, never by deriving it from the layout name.
        case  LAYOUT_ACTIVITYMAIN: {
          // A whole-string, case-sensitive equals: "layout/activity_main_0" passes, while
          // "layout/activity_main_1", "Layout/activity_main_0" or the bare name all fall through
          // to the throw.
          if ("layout/activity_main_0".equals(tag)) {
            return new NavBarBinding(bindingComponent, view);
          }
          // Reached for any non-null tag other than the expected literal; the message names the
          // layout and appends the received tag's string form, so both sides of the mismatch
          // appear in the crash report.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Code 2, LayoutIds.appbar. ToolbarBinding4 is one of four Toolbar bindings here, each
        // tied to exactly one layout.
        case  LAYOUT_APPBAR: {
          if ("layout/appbar_0".equals(tag)) {
            return new ToolbarBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for appbar is invalid. Received: " + tag);
        }
        // Code 3, appbar_action, builds ItemBinding2, while ItemBinding, a separate class, serves
        // code 13 (dialog_home_page_barcode_viewer). The number on a binding name follows neither
        // the code order nor any grouping of related layouts.
        case  LAYOUT_APPBARACTION: {
          if ("layout/appbar_action_0".equals(tag)) {
            return new ItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for appbar_action is invalid. Received: " + tag);
        }
        // Code 4. The literal sits on the left of equals, so a tag that is not a String, such as
        // an Integer, simply fails the match and ends in the IllegalArgumentException rather than
        // a ClassCastException. Null tags never get this far because of the check above the
        // switch.
        case  LAYOUT_APPBARCLASSESSCHEDULE: {
          if ("layout/appbar_classes_schedule_0".equals(tag)) {
            return new ToolbarTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for appbar_classes_schedule is invalid. Received: " + tag);
        }
        // Code 5. The Toolbar bindings are spread over four cases: ToolbarBinding4 at code 2,
        // ToolbarBinding6 here, ToolbarBinding2 at 219 (layout_greeting_appbar) and
        // ToolbarBinding7 at 228 (layout_purchase_appbar).
        case  LAYOUT_APPBARCOLLAPSINGTOOLBAR: {
          if ("layout/appbar_collapsing_toolbar_0".equals(tag)) {
            return new ToolbarBinding6(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for appbar_collapsing_toolbar is invalid. Received: " + tag);
        }
        // Code 6, bottomsheet_booking_options. Each call constructs a new BookingOptionsBinding2
        // and nothing is cached, so two calls for the same view return two distinct binding
        // objects.
        case  LAYOUT_BOTTOMSHEETBOOKINGOPTIONS: {
          if ("layout/bottomsheet_booking_options_0".equals(tag)) {
            return new BookingOptionsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_booking_options is invalid. Received: " + tag);
        }
        // Code 7, bottomsheet_session_selection. ButtonPairBinding2 is the only ButtonPair class
        // in this switch, so the 2 is part of its name and does not mark a second variant here.
        case  LAYOUT_BOTTOMSHEETSESSIONSELECTION: {
          if ("layout/bottomsheet_session_selection_0".equals(tag)) {
            return new ButtonPairBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_session_selection is invalid. Received: " + tag);
        }
        // Code 8. Although the constant is named for class points, the accepted tag is
        // fendetra_dialog's, the same string LayoutIdLookup maps to LayoutIds.fendetra_dialog.
        // getLayoutId and this case stay consistent only while those two strings are identical.
        case  LAYOUT_CLASSPOINTSDIALOG: {
          if ("layout/fendetra_dialog_0".equals(tag)) {
            return new PaymentDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fendetra_dialog is invalid. Received: " + tag);
        }
        // Code 9, custom_chart_marker, returns TwoLabelBinding2; TwoLabelBinding3 belongs to code
        // 189, item_reward_section_header.
        case  LAYOUT_CUSTOMCHARTMARKER: {
          if ("layout/custom_chart_marker_0".equals(tag)) {
            return new TwoLabelBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_chart_marker is invalid. Received: " + tag);
        }
        // Codes 10 and 15 both return DialogActions bindings: DialogActionsBinding2 here for
        // dialog_common_alert, and DialogActionsBinding for dialog_post_booking. Each layout gets
        // only its own class.
        case  LAYOUT_DIALOGCOMMONALERT: {
          if ("layout/dialog_common_alert_0".equals(tag)) {
            return new DialogActionsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_alert is invalid. Received: " + tag);
        }
        // Code 11. ActionButtonBinding6 is used here, and the rest of that family serves other
        // codes: ActionButtonBinding at 220, ActionButtonBinding2 at 208, ActionButtonBinding3 at
        // 93 and ActionButtonBinding4 at 32.
        case  LAYOUT_DIALOGCONFIRMATION: {
          if ("layout/dialog_confirmation_0".equals(tag)) {
            return new ActionButtonBinding6(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirmation is invalid. Received: " + tag);
        }
        // Code 12, dialog_home_challenge, returns ChallengeActionBinding. The other
        // Challenge-named bindings serve codes 23, 75, 125, 126, 152 and 187, not the challenge
        // dialogs alone.
        case  LAYOUT_DIALOGHOMECHALLENGE: {
          if ("layout/dialog_home_challenge_0".equals(tag)) {
            return new ChallengeActionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_home_challenge is invalid. Received: " + tag);
        }
        // Code 13, dialog_home_page_barcode_viewer: LayoutIds value to 13, tag
        // "layout/dialog_home_page_barcode_viewer_0", result ItemBinding.
        case  LAYOUT_DIALOGHOMEPAGEBARCODEVIEWER: {
          if ("layout/dialog_home_page_barcode_viewer_0".equals(tag)) {
            return new ItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_home_page_barcode_viewer is invalid. Received: " + tag);
        }
        // Code 14 returns ActionCardBinding; the other ActionCard classes belong to codes 17
        // (ActionCardBinding3), 201 (ActionCardBinding5) and 148 (ActionCardBinding6).
        case  LAYOUT_DIALOGINFOLOGO: {
          if ("layout/dialog_info_logo_0".equals(tag)) {
            return new ActionCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_info_logo is invalid. Received: " + tag);
        }
        // Code 15, dialog_post_booking, the second DialogActions case; see code 10 for its sibling
        // class.
        case  LAYOUT_DIALOGPOSTBOOKING: {
          if ("layout/dialog_post_booking_0".equals(tag)) {
            return new DialogActionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_post_booking is invalid. Received: " + tag);
        }
        // Code 16, dialog_warning, returns ItemCardBinding; ItemCardBinding2 serves code 170,
        // item_performance_history_compact.
        case  LAYOUT_DIALOGWARNING: {
          if ("layout/dialog_warning_0".equals(tag)) {
            return new ItemCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_warning is invalid. Received: " + tag);
        }
        // Code 17, error_retry_layout. The layouts named for errors use different bindings:
        // ActionCardBinding3 here, ErrorBannerBinding at 112 (item_error_retry), ActionRowBinding4
        // at 217 (layout_error) and RetryFrameBinding at 39 (fragment_error_container).
        case  LAYOUT_ERRORRETRYLAYOUT: {
          if ("layout/error_retry_layout_0".equals(tag)) {
            return new ActionCardBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for error_retry_layout is invalid. Received: " + tag);
        }
        // Code 18, forgot_password_bottomsheet, returns ButtonBarBinding3; the ButtonBar family
        // also covers codes 181, 216 and 163.
        case  LAYOUT_FORGOTPASSWORDBOTTOMSHEET: {
          if ("layout/forgot_password_bottomsheet_0".equals(tag)) {
            return new ButtonBarBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for forgot_password_bottomsheet is invalid. Received: " + tag);
        }
        // Code 19 opens the fragment_ layouts. AccountDetailBinding is one of the few binding
        // classes whose name matches its layout's.
        case  LAYOUT_FRAGMENTACCOUNTDETAIL: {
          if ("layout/fragment_account_detail_0".equals(tag)) {
            return new AccountDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_detail is invalid. Received: " + tag);
        }
        // Code 20, fragment_account_switch, returns ErrorListBinding, so a class named for errors
        // can serve a layout with no error in its name.
        case  LAYOUT_FRAGMENTACCOUNTSWITCH: {
          if ("layout/fragment_account_switch_0".equals(tag)) {
            return new ErrorListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_switch is invalid. Received: " + tag);
        }
        // Code 21 returns HomeFragmentBinding for fragment_billing_detail, while fragment_home
        // (code 42) returns CoordinatorBinding and fragment_membership_details (52) returns
        // HomeBinding. The word Home in a class name does not point to the home layout.
        case  LAYOUT_FRAGMENTBILLINGDETAIL: {
          if ("layout/fragment_billing_detail_0".equals(tag)) {
            return new HomeFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_billing_detail is invalid. Received: " + tag);
        }
        // Code 22, fragment_booking_confirmation, uses SwitchRowBinding2; SwitchRowBinding serves
        // code 158, item_notification_setting.
        case  LAYOUT_FRAGMENTBOOKINGCONFIRMATION: {
          if ("layout/fragment_booking_confirmation_0".equals(tag)) {
            return new SwitchRowBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_booking_confirmation is invalid. Received: " + tag);
        }
        // Code 23, fragment_challenge_center, returns ChallengesBinding; the challenge tab strip
        // at 213 has its own class, RadioFilterBinding.
        case  LAYOUT_FRAGMENTCHALLENGECENTER: {
          if ("layout/fragment_challenge_center_0".equals(tag)) {
            return new ChallengesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_challenge_center is invalid. Received: " + tag);
        }
        // Code 24, fragment_class_detail, returns DetailScreenBinding2, while code 44,
        // fragment_instructor_detail, uses DetailScreenBinding.
        case  LAYOUT_FRAGMENTCLASSDETAIL: {
          if ("layout/fragment_class_detail_0".equals(tag)) {
            return new DetailScreenBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_detail is invalid. Received: " + tag);
        }
        // Code 25 returns PointsPagerBinding. Code 26, the class points tab layout, follows with
        // RecyclerPairBinding, and the tab strip at 214 uses RewardsTabsBinding.
        case  LAYOUT_FRAGMENTCLASSPOINTS: {
          if ("layout/fragment_class_points_0".equals(tag)) {
            return new PointsPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_points is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSPOINTSTAB: {
          if ("layout/fragment_class_points_tab_0".equals(tag)) {
            return new RecyclerPairBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_points_tab is invalid. Received: " + tag);
        }
        // Code 27, fragment_class_rating, returns ActionPanelBinding; its two tab layouts follow
        // at 28 and 29.
        case  LAYOUT_FRAGMENTCLASSRATING: {
          if ("layout/fragment_class_rating_0".equals(tag)) {
            return new ActionPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_rating is invalid. Received: " + tag);
        }
        // Code 28 has the longest tag in the switch, and like every other tag here it ends in _0,
        // so any other suffix fails.
        case  LAYOUT_FRAGMENTCLASSRATINGMULTIPLEQUESTIONSTAB: {
          if ("layout/fragment_class_rating_multiple_questions_tab_0".equals(tag)) {
            return new RecyclerFrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_rating_multiple_questions_tab is invalid. Received: " + tag);
        }
        // Code 29 returns RatingBinding2; RatingBinding4 is code 185 (item_review),
        // RatingBarBinding 182 and RatingListBinding 221.
        case  LAYOUT_FRAGMENTCLASSRATINGTAGSTAB: {
          if ("layout/fragment_class_rating_tags_tab_0".equals(tag)) {
            return new RatingBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_rating_tags_tab is invalid. Received: " + tag);
        }
        // Code 30, fragment_classes_schedule, returns ClassesScheduleBinding; the filter screen at
        // 31 uses RetryListBinding.
        case  LAYOUT_FRAGMENTCLASSESSCHEDULE: {
          if ("layout/fragment_classes_schedule_0".equals(tag)) {
            return new ClassesScheduleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_classes_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSESSCHEDULEFILTER: {
          if ("layout/fragment_classes_schedule_filter_0".equals(tag)) {
            return new RetryListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_classes_schedule_filter is invalid. Received: " + tag);
        }
        // Codes 32 to 34 accept fendetra tags even though their constants are named for class
        // points; the pairing is set only by the code numbers.
        case  LAYOUT_FRAGMENTCLASSPOINTSALERT: {
          if ("layout/fragment_fendetra_alert_0".equals(tag)) {
            return new ActionButtonBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fendetra_alert is invalid. Received: " + tag);
        }
        // Code 33, the refer-friend popup, returns BorderedInputFormBinding, while the bordered
        // input part at 231 uses InputFieldBinding2.
        case  LAYOUT_FRAGMENTCLASSPOINTSREFERFRIENDPOPUP: {
          if ("layout/fragment_fendetra_refer_friend_popup_0".equals(tag)) {
            return new BorderedInputFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fendetra_refer_friend_popup is invalid. Received: " + tag);
        }
        // Code 34, the reward detail fragment, returns DetailFragmentBinding; its list rows use
        // codes 187 and 188.
        case  LAYOUT_FRAGMENTCLASSPOINTSREWARDDETAIL: {
          if ("layout/fragment_fendetra_reward_detail_0".equals(tag)) {
            return new DetailFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fendetra_reward_detail is invalid. Received: " + tag);
        }
        // Code 35, fragment_confirm_redeem: LayoutIds value to 35, tag
        // "layout/fragment_confirm_redeem_0", result DialogButtonsBinding2.
        case  LAYOUT_FRAGMENTCONFIRMREDEEM: {
          if ("layout/fragment_confirm_redeem_0".equals(tag)) {
            return new DialogButtonsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_redeem is invalid. Received: " + tag);
        }
        // Code 36, fragment_dialog_refer_friend, returns SettingsBinding; the other refer-friend
        // layouts (33, 66 and 184) each use a different class.
        case  LAYOUT_FRAGMENTDIALOGREFERFRIEND: {
          if ("layout/fragment_dialog_refer_friend_0".equals(tag)) {
            return new SettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_refer_friend is invalid. Received: " + tag);
        }
        // Codes 37 and 38 use FormBinding (edit profile) and FormBinding3 (email check), one
        // layout each.
        case  LAYOUT_FRAGMENTEDITPROFILE: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new FormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILCHECK: {
          if ("layout/fragment_email_check_0".equals(tag)) {
            return new FormBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_check is invalid. Received: " + tag);
        }
        // Code 39, fragment_error_container, returns RetryFrameBinding; a container view tagged
        // for any other layout throws here even if that other layout also shows an error.
        case  LAYOUT_FRAGMENTERRORCONTAINER: {
          if ("layout/fragment_error_container_0".equals(tag)) {
            return new RetryFrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_error_container is invalid. Received: " + tag);
        }
        // Code 40, fragment_go_onboarding, returns TabsBinding; item_go_onboarding at 118 uses
        // ClickableCardBinding.
        case  LAYOUT_FRAGMENTGOONBOARDING: {
          if ("layout/fragment_go_onboarding_0".equals(tag)) {
            return new TabsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_go_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEALTHCHECKWAIVER: {
          if ("layout/fragment_health_check_waiver_0".equals(tag)) {
            return new MainScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_check_waiver is invalid. Received: " + tag);
        }
        // Code 42, fragment_home: LayoutIds.fragment_home to 42, tag "layout/fragment_home_0",
        // result CoordinatorBinding. A view tagged "layout/fragment_home_1" throws here, even
        // though getLayoutId would return 0 for that same tag.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new CoordinatorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINDIGOAPPDOWNLOAD: {
          if ("layout/fragment_indigo_app_download_0".equals(tag)) {
            return new PaymentSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_indigo_app_download is invalid. Received: " + tag);
        }
        // Code 44, fragment_instructor_detail, returns DetailScreenBinding; the instructor item
        // layouts at 138 to 144 each use their own classes.
        case  LAYOUT_FRAGMENTINSTRUCTORDETAIL: {
          if ("layout/fragment_instructor_detail_0".equals(tag)) {
            return new DetailScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instructor_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVITECONTACTS: {
          if ("layout/fragment_invite_contacts_0".equals(tag)) {
            return new SimpleRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite_contacts is invalid. Received: " + tag);
        }
        // Code 46 is the first of the three join cases (46 to 48) that accept fendetra tags.
        case  LAYOUT_FRAGMENTJOINCLASSPOINTS: {
          if ("layout/fragment_join_fendetra_0".equals(tag)) {
            return new ScrollPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_join_fendetra is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOINCLASSPOINTSBIRTHDAY: {
          if ("layout/fragment_join_fendetra_birthday_0".equals(tag)) {
            return new EditFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_join_fendetra_birthday is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOINCLASSPOINTSVERIFYEMAIL: {
          if ("layout/fragment_join_fendetra_verify_email_0".equals(tag)) {
            return new StatusActionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_join_fendetra_verify_email is invalid. Received: " + tag);
        }
        // Code 49, fragment_login, returns ScreenBinding4; register (68) uses SignInBinding, so
        // the two forms do not share a binding.
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new ScreenBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        // Code 50, fragment_logout, returns ToggleBinding, and ToggleTextBinding is a separate
        // class at 209.
        case  LAYOUT_FRAGMENTLOGOUT: {
          if ("layout/fragment_logout_0".equals(tag)) {
            return new ToggleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGEFAVORITES: {
          if ("layout/fragment_manage_favorites_0".equals(tag)) {
            return new GreetingScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_favorites is invalid. Received: " + tag);
        }
        // Code 52, fragment_membership_details, returns HomeBinding; see code 21 for the other
        // Home-named class.
        case  LAYOUT_FRAGMENTMEMBERSHIPDETAILS: {
          if ("layout/fragment_membership_details_0".equals(tag)) {
            return new HomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_membership_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMILESTONEDETAIL: {
          if ("layout/fragment_milestone_detail_0".equals(tag)) {
            return new CelebrationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_milestone_detail is invalid. Received: " + tag);
        }
        // Code 54, fragment_my_activity, returns AppBarBinding; its app bar layout at 212 uses
        // CollapsingHeaderBinding3.
        case  LAYOUT_FRAGMENTMYACTIVITY: {
          if ("layout/fragment_my_activity_0".equals(tag)) {
            return new AppBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_activity is invalid. Received: " + tag);
        }
        // Code 55, fragment_my_purchases, returns PurchaseListBinding; the empty purchases layout
        // at 216 uses ButtonBarBinding4.
        case  LAYOUT_FRAGMENTMYPURCHASES: {
          if ("layout/fragment_my_purchases_0".equals(tag)) {
            return new PurchaseListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_purchases is invalid. Received: " + tag);
        }
        // Code 56, fragment_my_rewards, returns CollapsingHeaderBinding2; CollapsingHeaderBinding3
        // sits at 212 and CollapsingToolbarBinding at 211.
        case  LAYOUT_FRAGMENTMYREWARDS: {
          if ("layout/fragment_my_rewards_0".equals(tag)) {
            return new CollapsingHeaderBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_rewards is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONSETTING: {
          if ("layout/fragment_notification_setting_0".equals(tag)) {
            return new AppbarRetryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING: {
          if ("layout/fragment_onboarding_0".equals(tag)) {
            return new SheetScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        }
        // Code 59 returns ListScreenBinding6. The ListScreen family also covers codes 128
        // (ListScreenBinding), 83 (ListScreenBinding5) and 62 (ListScreenBinding10).
        case  LAYOUT_FRAGMENTPACKAGES: {
          if ("layout/fragment_packages_0".equals(tag)) {
            return new ListScreenBinding6(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_packages is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWORDRESET: {
          if ("layout/fragment_password_reset_0".equals(tag)) {
            return new DetailBinding5(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_reset is invalid. Received: " + tag);
        }
        // Code 61 returns RecyclerScreenBinding2, and RecyclerScreenBinding serves code 64,
        // fragment_points_tab.
        case  LAYOUT_FRAGMENTPERFORMANCEACTIVITY: {
          if ("layout/fragment_performance_activity_0".equals(tag)) {
            return new RecyclerScreenBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_performance_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERFORMANCEHISTORY: {
          if ("layout/fragment_performance_history_0".equals(tag)) {
            return new ListScreenBinding10(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_performance_history is invalid. Received: " + tag);
        }
        // Code 63, fragment_phone, returns InputBinding; the two input parts at 231 and 232 have
        // classes of their own.
        case  LAYOUT_FRAGMENTPHONE: {
          if ("layout/fragment_phone_0".equals(tag)) {
            return new InputBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOINTSTAB: {
          if ("layout/fragment_points_tab_0".equals(tag)) {
            return new RecyclerScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_points_tab is invalid. Received: " + tag);
        }
        // Code 65, fragment_purchase, returns PurchaseFragmentBinding; the purchase app bar at 228
        // uses ToolbarBinding7.
        case  LAYOUT_FRAGMENTPURCHASE: {
          if ("layout/fragment_purchase_0".equals(tag)) {
            return new PurchaseFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFERFRIEND: {
          if ("layout/fragment_refer_friend_0".equals(tag)) {
            return new FooterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_refer_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFERRALSPLASH: {
          if ("layout/fragment_referral_splash_0".equals(tag)) {
            return new ButtonPanelBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_referral_splash is invalid. Received: " + tag);
        }
        // Code 68, fragment_register, returns SignInBinding.
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new SignInBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        // Code 69, fragment_retail_discount, returns MilestoneCardBinding, while the milestone
        // detail fragment at 53 returns CelebrationBinding.
        case  LAYOUT_FRAGMENTRETAILDISCOUNT: {
          if ("layout/fragment_retail_discount_0".equals(tag)) {
            return new MilestoneCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_retail_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREWARDSTAB: {
          if ("layout/fragment_rewards_tab_0".equals(tag)) {
            return new TwoListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rewards_tab is invalid. Received: " + tag);
        }
        // Code 71, fragment_schedule, returns CalendarScheduleBinding; its calendar day layout at
        // 229 uses ItemStatusBinding.
        case  LAYOUT_FRAGMENTSCHEDULE: {
          if ("layout/fragment_schedule_0".equals(tag)) {
            return new CalendarScheduleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
        }
        // Code 72, fragment_splash, returns SimpleFrameBinding; the referral splash at 67 uses
        // ButtonPanelBinding2.
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new SimpleFrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPOTSELECTION: {
          if ("layout/fragment_spot_selection_0".equals(tag)) {
            return new PlayerControlsBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spot_selection is invalid. Received: " + tag);
        }
        // Code 74: the LayoutIds field is fragment_studio_beldania and the tag carries the same
        // name, so this case and its LayoutIdLookup entry agree with each other.
        case  LAYOUT_FRAGMENTSTUDIODETAIL: {
          if ("layout/fragment_studio_beldania_0".equals(tag)) {
            return new ResultBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_studio_beldania is invalid. Received: " + tag);
        }
        // Code 75, fragment_studio_filter, returns ChallengeDetailBinding; the studio filter items
        // at 205 and 206 use CardItemBinding8 and TitleTextBinding.
        case  LAYOUT_FRAGMENTSTUDIOFILTER: {
          if ("layout/fragment_studio_filter_0".equals(tag)) {
            return new ChallengeDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_studio_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTUDIOSELECTION: {
          if ("layout/fragment_studio_selection_0".equals(tag)) {
            return new GreetingErrorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_studio_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTUDIOSWITCH: {
          if ("layout/fragment_studio_switch_0".equals(tag)) {
            return new ElriFenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_studio_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTUDIOS: {
          if ("layout/fragment_studios_0".equals(tag)) {
            return new LocationSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_studios is invalid. Received: " + tag);
        }
        // Codes 79 and 80 return PurchaseFormBinding and PurchaseFormBinding2, one for the banking
        // details layout and one for the billing details layout.
        case  LAYOUT_FRAGMENTUPDATEBANKINGDETAILS: {
          if ("layout/fragment_update_banking_details_0".equals(tag)) {
            return new PurchaseFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_banking_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEBILLINGDETAILS: {
          if ("layout/fragment_update_billing_details_0".equals(tag)) {
            return new PurchaseFormBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_billing_details is invalid. Received: " + tag);
        }
        // Code 81, fragment_waiver, returns ErrorStateBinding, while the health check waiver at 41
        // returns MainScreenBinding.
        case  LAYOUT_FRAGMENTWAIVER: {
          if ("layout/fragment_waiver_0".equals(tag)) {
            return new ErrorStateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_waiver is invalid. Received: " + tag);
        }
        // Code 82, fragment_web_view, returns WebPageBinding.
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new WebPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
        // Code 83, a download screen fragment, returns ListScreenBinding5, and the other download
        // fragment at 43 returns PaymentSummaryBinding.
        case  LAYOUT_FRAGMENTXPASSDOWNLOADSCREEN: {
          if ("layout/fragment_xpass_download_screen_0".equals(tag)) {
            return new ListScreenBinding5(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_xpass_download_screen is invalid. Received: " + tag);
        }
        // Code 84, fragment_your_details, returns GreetingInputBinding and is the last of the
        // fragment_ layouts.
        case  LAYOUT_FRAGMENTYOURDETAILS: {
          if ("layout/fragment_your_details_0".equals(tag)) {
            return new GreetingInputBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_your_details is invalid. Received: " + tag);
        }
        // Code 85, guest_part_performance_header, returns BannerBinding; part_performance_header
        // (233) has its own class, TitleDetailBinding.
        case  LAYOUT_GUESTPARTPERFORMANCEHEADER: {
          if ("layout/guest_part_performance_header_0".equals(tag)) {
            return new BannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for guest_part_performance_header is invalid. Received: " + tag);
        }
        // Code 86 opens the item_ layouts, which run through code 210 and are handled exactly like
        // the others: one tag each and one binding class each.
        case  LAYOUT_ITEMACCOUNTACTION: {
          if ("layout/item_account_action_0".equals(tag)) {
            return new ItemClickBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_account_action is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIVITYINSTRUCTOR: {
          if ("layout/item_activity_instructor_0".equals(tag)) {
            return new TitleBinding5(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_activity_instructor is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIVITYLABEL: {
          if ("layout/item_activity_label_0".equals(tag)) {
            return new DetailRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_activity_label is invalid. Received: " + tag);
        }
        // Code 89, item_authenticated_studio, returns CardButtonBinding; CardButtonBinding2, 3 and
        // 4 belong to codes 184, 133 and 119.
        case  LAYOUT_ITEMAUTHENTICATEDSTUDIO: {
          if ("layout/item_authenticated_studio_0".equals(tag)) {
            return new CardButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_authenticated_studio is invalid. Received: " + tag);
        }
        // Code 90, item_banking_info, returns ExpandableCardBinding, the only Expandable class in
        // this switch.
        case  LAYOUT_ITEMBANKINGINFO: {
          if ("layout/item_banking_info_0".equals(tag)) {
            return new ExpandableCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_banking_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOKINGSPOT: {
          if ("layout/item_booking_spot_0".equals(tag)) {
            return new SummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_booking_spot is invalid. Received: " + tag);
        }
        // Code 92 returns ImageItemBinding2; ImageItemBinding serves code 145.
        case  LAYOUT_ITEMBRANDCARSOUSEL: {
          if ("layout/item_brand_carsousel_0".equals(tag)) {
            return new ImageItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_brand_carsousel is invalid. Received: " + tag);
        }
        // Code 93, item_button, returns ActionButtonBinding3, not MaterialButtonBinding, which
        // serves code 142.
        case  LAYOUT_ITEMBUTTON: {
          if ("layout/item_button_0".equals(tag)) {
            return new ActionButtonBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHALLENGECENTERBRAND: {
          if ("layout/item_challenge_center_brand_0".equals(tag)) {
            return new ProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_challenge_center_brand is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHALLENGECENTERUSER: {
          if ("layout/item_challenge_center_user_0".equals(tag)) {
            return new DetailPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_challenge_center_user is invalid. Received: " + tag);
        }
        // Code 96, item_chart, returns ChartCardBinding; the zone summary chart at 210 uses
        // ChartLayoutBinding, and the performance chart at 169 uses CardItemBinding2.
        case  LAYOUT_ITEMCHART: {
          if ("layout/item_chart_0".equals(tag)) {
            return new ChartCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSDESCRIPTION: {
          if ("layout/item_class_description_0".equals(tag)) {
            return new ActionRowBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_class_description is invalid. Received: " + tag);
        }
        // Code 98 returns CardItemBinding6. The CardItem family spans codes 168, 169, 186, 98 and
        // 205, with suffixes none, 2, 4, 6 and 8.
        case  LAYOUT_ITEMCLASSINSTRUCTOR: {
          if ("layout/item_class_instructor_0".equals(tag)) {
            return new CardItemBinding6(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_class_instructor is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSPOINTSEARNPOINTS: {
          if ("layout/item_class_points_earn_points_0".equals(tag)) {
            return new CardInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_class_points_earn_points is invalid. Received: " + tag);
        }
        // Code 100 returns FendeTraMilestoneBinding, code 103 uses MilestoneBinding2, and
        // fragment_retail_discount (69) uses MilestoneCardBinding.
        case  LAYOUT_ITEMCLASSPOINTSHEADER: {
          if ("layout/item_class_points_header_0".equals(tag)) {
            return new FendeTraMilestoneBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_class_points_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSPOINTSJOIN: {
          if ("layout/item_class_points_join_0".equals(tag)) {
            return new CardImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_class_points_join is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSSCHEDULE: {
          if ("layout/item_class_schedule_0".equals(tag)) {
            return new DetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_class_schedule is invalid. Received: " + tag);
        }
        // Code 103: the constant is named for class points, while the layout field and the tag are
        // both named for fendetra.
        case  LAYOUT_ITEMCLASSPOINTSNEXTTIERSTATUS: {
          if ("layout/item_fendetra_next_tier_status_0".equals(tag)) {
            return new MilestoneBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_fendetra_next_tier_status is invalid. Received: " + tag);
        }
        // Code 104 returns ShimmerBinding. Codes 146 and 147 use ShimmerBinding2 and
        // ShimmerBinding3, and code 132 uses ShimmerListBinding.
        case  LAYOUT_ITEMCONTENTLOADING: {
          if ("layout/item_content_loading_0".equals(tag)) {
            return new ShimmerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_content_loading is invalid. Received: " + tag);
        }
        // Code 105 is the worked trace in the method comment. CountCardBinding2 serves 123,
        // item_home_active_credits.
        case  LAYOUT_ITEMCREDIT: {
          if ("layout/item_credit_0".equals(tag)) {
            return new CountCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_credit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCURRENTSTUDIO: {
          if ("layout/item_current_studio_0".equals(tag)) {
            return new CardTextBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_current_studio is invalid. Received: " + tag);
        }
        // Codes 107 to 109 form the date picker group: PagerBinding for the picker,
        // DateBadgeBinding for a cell and DatePickerWeekBinding for a week.
        case  LAYOUT_ITEMDATEPICKER: {
          if ("layout/item_date_picker_0".equals(tag)) {
            return new PagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_date_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATEPICKERCELL: {
          if ("layout/item_date_picker_cell_0".equals(tag)) {
            return new DateBadgeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_date_picker_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATEPICKERWEEK: {
          if ("layout/item_date_picker_week_0".equals(tag)) {
            return new DatePickerWeekBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_date_picker_week is invalid. Received: " + tag);
        }
        // Code 110, item_empty_list, returns ButtonTextBinding; item_empty_section at 111 returns
        // TextBinding.
        case  LAYOUT_ITEMEMPTYLIST: {
          if ("layout/item_empty_list_0".equals(tag)) {
            return new ButtonTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTYSECTION: {
          if ("layout/item_empty_section_0".equals(tag)) {
            return new TextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_section is invalid. Received: " + tag);
        }
        // Code 112, item_error_retry, returns ErrorBannerBinding, not the ActionCardBinding3 of
        // error_retry_layout at 17.
        case  LAYOUT_ITEMERRORRETRY: {
          if ("layout/item_error_retry_0".equals(tag)) {
            return new ErrorBannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_error_retry is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDREWARDHEADER: {
          if ("layout/item_featured_reward_header_0".equals(tag)) {
            return new LabelPairBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_reward_header is invalid. Received: " + tag);
        }
        // Code 114, item_filter_option, returns CheckBinding; the filter title at 115 uses
        // SingleLabelBinding, and the toggle-all row at 209 uses ToggleTextBinding.
        case  LAYOUT_ITEMFILTEROPTION: {
          if ("layout/item_filter_option_0".equals(tag)) {
            return new CheckBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERTITLE: {
          if ("layout/item_filter_title_0".equals(tag)) {
            return new SingleLabelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFINDSTUDIOS: {
          if ("layout/item_find_studios_0".equals(tag)) {
            return new ClickableCardBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_find_studios is invalid. Received: " + tag);
        }
        // Code 117, item_gift_card, returns LoginFormBinding; LoginFormBinding3 serves 175,
        // item_promo_code.
        case  LAYOUT_ITEMGIFTCARD: {
          if ("layout/item_gift_card_0".equals(tag)) {
            return new LoginFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_gift_card is invalid. Received: " + tag);
        }
        // Code 118 returns ClickableCardBinding. Codes 116 and 202 use ClickableCardBinding2 and
        // 3, and ClickCardBinding is a separate class at 120.
        case  LAYOUT_ITEMGOONBOARDING: {
          if ("layout/item_go_onboarding_0".equals(tag)) {
            return new ClickableCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_go_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGUESTGOAL: {
          if ("layout/item_guest_goal_0".equals(tag)) {
            return new CardButtonBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_guest_goal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGUESTREGISTERPROMPT: {
          if ("layout/item_guest_register_prompt_0".equals(tag)) {
            return new ClickCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_guest_register_prompt is invalid. Received: " + tag);
        }
        // Code 121, item_header, returns CardTextBinding, and CardTextBinding2 serves 106,
        // item_current_studio.
        case  LAYOUT_ITEMHEADER: {
          if ("layout/item_header_0".equals(tag)) {
            return new CardTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
        }
        // Codes 122 to 137 are the item_home_ layouts, each with its own binding class; none of
        // those classes repeats among the sixteen.
        case  LAYOUT_ITEMHOMEABOUTSTUDIO: {
          if ("layout/item_home_about_studio_0".equals(tag)) {
            return new ReceiptCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_about_studio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEACTIVECREDITS: {
          if ("layout/item_home_active_credits_0".equals(tag)) {
            return new CountCardBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_active_credits is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEBADGE: {
          if ("layout/item_home_badge_0".equals(tag)) {
            return new IconLabelBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_badge is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMECHALLENGECARD: {
          if ("layout/item_home_challenge_card_0".equals(tag)) {
            return new ProfileHeaderBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_challenge_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMECHALLENGES: {
          if ("layout/item_home_challenges_0".equals(tag)) {
            return new ChallengeListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_challenges is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMECLASSES: {
          if ("layout/item_home_classes_0".equals(tag)) {
            return new ResultCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_classes is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEGOAL: {
          if ("layout/item_home_goal_0".equals(tag)) {
            return new ListScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_goal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEGUESTHEADER: {
          if ("layout/item_home_guest_header_0".equals(tag)) {
            return new SpannableTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_guest_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEHEAD: {
          if ("layout/item_home_head_0".equals(tag)) {
            return new ListItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEOFFER: {
          if ("layout/item_home_offer_0".equals(tag)) {
            return new InfoPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEOFFERSMODULE: {
          if ("layout/item_home_offers_module_0".equals(tag)) {
            return new ShimmerListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_offers_module is invalid. Received: " + tag);
        }
        // Code 133 returns CardButtonBinding3; the CardButton classes also serve 89, 184 and 119.
        case  LAYOUT_ITEMHOMEOPENINGSOON: {
          if ("layout/item_home_opening_soon_0".equals(tag)) {
            return new CardButtonBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_opening_soon is invalid. Received: " + tag);
        }
        // Code 134 returns StudioCardBinding, while the plain item_opening_soon at 163 uses
        // ButtonBarBinding5.
        case  LAYOUT_ITEMHOMEOPENINGSOONSOCIALLINKS: {
          if ("layout/item_home_opening_soon_social_links_0".equals(tag)) {
            return new StudioCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_opening_soon_social_links is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEPERFORMANCE: {
          if ("layout/item_home_performance_0".equals(tag)) {
            return new LoadingRetryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_performance is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEPROMOCARD: {
          if ("layout/item_home_promo_card_0".equals(tag)) {
            return new FramedCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_promo_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEVIDEOPROMO: {
          if ("layout/item_home_video_promo_0".equals(tag)) {
            return new ThumbnailCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_video_promo is invalid. Received: " + tag);
        }
        // Code 138, item_instructor, returns ActionRowBinding3; the ActionRow family also covers
        // 174, 97 and 217.
        case  LAYOUT_ITEMINSTRUCTOR: {
          if ("layout/item_instructor_0".equals(tag)) {
            return new ActionRowBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_instructor is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSTRUCTORDESCRIPTION: {
          if ("layout/item_instructor_description_0".equals(tag)) {
            return new CardDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_instructor_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSTRUCTORLIST: {
          if ("layout/item_instructor_list_0".equals(tag)) {
            return new ItemActionBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_instructor_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSTRUCTORRATINGBADGE: {
          if ("layout/item_instructor_rating_badge_0".equals(tag)) {
            return new IconTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_instructor_rating_badge is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSTRUCTORRATINGTAG: {
          if ("layout/item_instructor_rating_tag_0".equals(tag)) {
            return new MaterialButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_instructor_rating_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSTRUCTORSCHEDULE: {
          if ("layout/item_instructor_schedule_0".equals(tag)) {
            return new TextRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_instructor_schedule is invalid. Received: " + tag);
        }
        // Code 144, item_instructors_carousel, returns RecyclerBinding5, the only Recycler-named
        // binding here with a number suffix.
        case  LAYOUT_ITEMINSTRUCTORSCAROUSEL: {
          if ("layout/item_instructors_carousel_0".equals(tag)) {
            return new RecyclerBinding5(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_instructors_carousel is invalid. Received: " + tag);
        }
        // Code 145. The LayoutIds field behind this code is item_partner_info, but the accepted
        // tag is built on another name. This string and the matching one in LayoutIdLookup must
        // stay exactly equal for getLayoutId and getDataBinder to agree.
        case  LAYOUT_ITEMPARTNERINFO: {
          if ("layout/item_lafitness_info_0".equals(tag)) {
            return new ImageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_lafitness_info is invalid. Received: " + tag);
        }
        // Codes 146 and 147 are the two loading placeholders, served by ShimmerBinding2 and
        // ShimmerBinding3.
        case  LAYOUT_ITEMLOADINGBILLINGDETAIL: {
          if ("layout/item_loading_billing_detail_0".equals(tag)) {
            return new ShimmerBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_loading_billing_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADINGPERFORMANCEACTIVITY: {
          if ("layout/item_loading_performance_activity_0".equals(tag)) {
            return new ShimmerBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_loading_performance_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMANAGEFAVORITE: {
          if ("layout/item_manage_favorite_0".equals(tag)) {
            return new ActionCardBinding6(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_manage_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMANAGEFAVORITESECTION: {
          if ("layout/item_manage_favorite_section_0".equals(tag)) {
            return new TextRowBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_manage_favorite_section is invalid. Received: " + tag);
        }
        // Codes 150 to 153 make up the map group: ButtonCardBinding for the error,
        // LinearContainerBinding2 for loading, ChallengeHeaderBinding for the message and
        // ThumbCardBinding for a studio.
        case  LAYOUT_ITEMMAPERROR: {
          if ("layout/item_map_error_0".equals(tag)) {
            return new ButtonCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_map_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAPLOADING: {
          if ("layout/item_map_loading_0".equals(tag)) {
            return new LinearContainerBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_map_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAPMESSAGE: {
          if ("layout/item_map_message_0".equals(tag)) {
            return new ChallengeHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_map_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAPSTUDIO: {
          if ("layout/item_map_studio_0".equals(tag)) {
            return new ThumbCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_map_studio is invalid. Received: " + tag);
        }
        // Code 154, item_mock_package, returns CardOnlyBinding, while the real item_package at 164
        // returns CardActionsBinding.
        case  LAYOUT_ITEMMOCKPACKAGE: {
          if ("layout/item_mock_package_0".equals(tag)) {
            return new CardOnlyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_mock_package is invalid. Received: " + tag);
        }
        // Codes 155 to 157 are the three layouts for missing data, served by VisibilityBinding,
        // TextOnlyBinding and CardLabelBinding.
        case  LAYOUT_ITEMNOCHARTDATA: {
          if ("layout/item_no_chart_data_0".equals(tag)) {
            return new VisibilityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_no_chart_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOMONTHDATA: {
          if ("layout/item_no_month_data_0".equals(tag)) {
            return new TextOnlyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_no_month_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNORECENTCLASSDATA: {
          if ("layout/item_no_recent_class_data_0".equals(tag)) {
            return new CardLabelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_no_recent_class_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFICATIONSETTING: {
          if ("layout/item_notification_setting_0".equals(tag)) {
            return new SwitchRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_notification_setting is invalid. Received: " + tag);
        }
        // Codes 159 to 161 cover onboarding: OnboardingHintsBinding for item_onboarding,
        // OnboardingBinding for the bottom hint and LabelBinding for the top hint.
        case  LAYOUT_ITEMONBOARDING: {
          if ("layout/item_onboarding_0".equals(tag)) {
            return new OnboardingHintsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONBOARDINGBOTTOMHINT: {
          if ("layout/item_onboarding_bottom_hint_0".equals(tag)) {
            return new OnboardingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_onboarding_bottom_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONBOARDINGTOPHINT: {
          if ("layout/item_onboarding_top_hint_0".equals(tag)) {
            return new LabelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_onboarding_top_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPENINGHOURS: {
          if ("layout/item_opening_hours_0".equals(tag)) {
            return new SpannableTextBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_opening_hours is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPENINGSOON: {
          if ("layout/item_opening_soon_0".equals(tag)) {
            return new ButtonBarBinding5(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_opening_soon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPACKAGE: {
          if ("layout/item_package_0".equals(tag)) {
            return new CardActionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_package is invalid. Received: " + tag);
        }
        // Code 165, item_package_section, returns TitleSubtitleBinding.
        case  LAYOUT_ITEMPACKAGESECTION: {
          if ("layout/item_package_section_0".equals(tag)) {
            return new TitleSubtitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_package_section is invalid. Received: " + tag);
        }
        // Code 166, item_page_load_error, returns ClickableTextBinding, and the loading page at
        // 167 returns FrameBinding2.
        case  LAYOUT_ITEMPAGELOADERROR: {
          if ("layout/item_page_load_error_0".equals(tag)) {
            return new ClickableTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_page_load_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAGELOADING: {
          if ("layout/item_page_loading_0".equals(tag)) {
            return new FrameBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_page_loading is invalid. Received: " + tag);
        }
        // Codes 168 and 169 give CardItemBinding and CardItemBinding2 to two unrelated layouts,
        // payment info and the performance chart.
        case  LAYOUT_ITEMPAYMENTINFO: {
          if ("layout/item_payment_info_0".equals(tag)) {
            return new CardItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_payment_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERFORMANCECHART: {
          if ("layout/item_performance_chart_0".equals(tag)) {
            return new CardItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_performance_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERFORMANCEHISTORYCOMPACT: {
          if ("layout/item_performance_history_compact_0".equals(tag)) {
            return new ItemCardBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_performance_history_compact is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERFORMANCEHISTORYLABEL: {
          if ("layout/item_performance_history_label_0".equals(tag)) {
            return new SingleTextBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_performance_history_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRICESECTION: {
          if ("layout/item_price_section_0".equals(tag)) {
            return new LabelPairBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_price_section is invalid. Received: " + tag);
        }
        // Code 173, item_price_total, returns SessionRowBinding, while the layouts named for
        // sessions (195 to 199) use other classes.
        case  LAYOUT_ITEMPRICETOTAL: {
          if ("layout/item_price_total_0".equals(tag)) {
            return new SessionRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_price_total is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRIMARYBUTTON: {
          if ("layout/item_primary_button_0".equals(tag)) {
            return new ActionRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_primary_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROMOCODE: {
          if ("layout/item_promo_code_0".equals(tag)) {
            return new LoginFormBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_promo_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPULLREFRESHHINT: {
          if ("layout/item_pull_refresh_hint_0".equals(tag)) {
            return new StatusLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_pull_refresh_hint is invalid. Received: " + tag);
        }
        // Codes 177 to 181 are the purchase items: PurchaseCardBinding for item_purchase,
        // CardBinding2 for item_purchase_card, then DetailRowBinding2, ResultSummaryBinding and
        // ButtonBarBinding2.
        case  LAYOUT_ITEMPURCHASE: {
          if ("layout/item_purchase_0".equals(tag)) {
            return new PurchaseCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPURCHASECARD: {
          if ("layout/item_purchase_card_0".equals(tag)) {
            return new CardBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPURCHASEHISTORY: {
          if ("layout/item_purchase_history_0".equals(tag)) {
            return new DetailRowBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPURCHASESUBSCRIPTION: {
          if ("layout/item_purchase_subscription_0".equals(tag)) {
            return new ResultSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPURCHASESACTIONS: {
          if ("layout/item_purchases_actions_0".equals(tag)) {
            return new ButtonBarBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_purchases_actions is invalid. Received: " + tag);
        }
        // Code 182, item_rating_question, returns RatingBarBinding; the rating tags tab at 29 uses
        // RatingBinding2.
        case  LAYOUT_ITEMRATINGQUESTION: {
          if ("layout/item_rating_question_0".equals(tag)) {
            return new RatingBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_rating_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECLAIMDIVIDER: {
          if ("layout/item_reclaim_divider_0".equals(tag)) {
            return new TintedViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reclaim_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREFERFRIEND: {
          if ("layout/item_refer_friend_0".equals(tag)) {
            return new CardButtonBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_refer_friend is invalid. Received: " + tag);
        }
        // Code 185, item_review, returns RatingBinding4.
        case  LAYOUT_ITEMREVIEW: {
          if ("layout/item_review_0".equals(tag)) {
            return new RatingBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_review is invalid. Received: " + tag);
        }
        // Codes 186 to 189 are the reward items: CardItemBinding4, ChallengeCardBinding,
        // ProfileCardBinding2 and TwoLabelBinding3.
        case  LAYOUT_ITEMREWARD: {
          if ("layout/item_reward_0".equals(tag)) {
            return new CardItemBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREWARDDETAILBODY: {
          if ("layout/item_reward_detail_body_0".equals(tag)) {
            return new ChallengeCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reward_detail_body is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREWARDDETAILHEADER: {
          if ("layout/item_reward_detail_header_0".equals(tag)) {
            return new ProfileCardBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reward_detail_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREWARDSECTIONHEADER: {
          if ("layout/item_reward_section_header_0".equals(tag)) {
            return new TwoLabelBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_reward_section_header is invalid. Received: " + tag);
        }
        // Code 190 returns ImageCaptionBinding, the only Caption-named class.
        case  LAYOUT_ITEMROCKPLAY: {
          if ("layout/item_rock_play_0".equals(tag)) {
            return new ImageCaptionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_rock_play is invalid. Received: " + tag);
        }
        // Code 191, item_schedule_date, returns SingleTextBinding5, and SingleTextBinding4 serves
        // 171.
        case  LAYOUT_ITEMSCHEDULEDATE: {
          if ("layout/item_schedule_date_0".equals(tag)) {
            return new SingleTextBinding5(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_schedule_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHEDULEPREVIEW: {
          if ("layout/item_schedule_preview_0".equals(tag)) {
            return new ButtonRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_schedule_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHRESULT: {
          if ("layout/item_search_result_0".equals(tag)) {
            return new ItemDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTEDINSTRUCTOR: {
          if ("layout/item_selected_instructor_0".equals(tag)) {
            return new ImageRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_selected_instructor is invalid. Received: " + tag);
        }
        // Codes 195 to 199 are the session layouts: TitleTextBinding2, ProgressStatusBinding,
        // DetailCardBinding2, RecyclerListBinding and LinearTextBinding.
        case  LAYOUT_ITEMSESSIONCLASSTIMING: {
          if ("layout/item_session_class_timing_0".equals(tag)) {
            return new TitleTextBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_session_class_timing is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSESSIONHEADER: {
          if ("layout/item_session_header_0".equals(tag)) {
            return new ProgressStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_session_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSESSIONINSTRUCTOR: {
          if ("layout/item_session_instructor_0".equals(tag)) {
            return new DetailCardBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_session_instructor is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSESSIONSTATS: {
          if ("layout/item_session_stats_0".equals(tag)) {
            return new RecyclerListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_session_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSESSIONSTATSVALUE: {
          if ("layout/item_session_stats_value_0".equals(tag)) {
            return new LinearTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_session_stats_value is invalid. Received: " + tag);
        }
        // Code 200, item_show_more, returns SelectableButtonBinding.
        case  LAYOUT_ITEMSHOWMORE: {
          if ("layout/item_show_more_0".equals(tag)) {
            return new SelectableButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_show_more is invalid. Received: " + tag);
        }
        // Codes 201 and 202 are the full and compact playlist items, using ActionCardBinding5 and
        // ClickableCardBinding3.
        case  LAYOUT_ITEMSPOTIFYPLAYLIST: {
          if ("layout/item_spotify_playlist_0".equals(tag)) {
            return new ActionCardBinding5(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_spotify_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPOTIFYPLAYLISTCOMPACT: {
          if ("layout/item_spotify_playlist_compact_0".equals(tag)) {
            return new ClickableCardBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_spotify_playlist_compact is invalid. Received: " + tag);
        }
        // Code 203, item_studio, returns OfferCardBinding, while item_home_offer (131) returns
        // InfoPanelBinding.
        case  LAYOUT_ITEMSTUDIO: {
          if ("layout/item_studio_0".equals(tag)) {
            return new OfferCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_studio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTUDIOCLASSES: {
          if ("layout/item_studio_classes_0".equals(tag)) {
            return new LabelBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_studio_classes is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTUDIOFILTER: {
          if ("layout/item_studio_filter_0".equals(tag)) {
            return new CardItemBinding8(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_studio_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTUDIOFILTERSECTION: {
          if ("layout/item_studio_filter_section_0".equals(tag)) {
            return new TitleTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_studio_filter_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTUDIOINFO: {
          if ("layout/item_studio_info_0".equals(tag)) {
            return new StudioItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_studio_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBSCRIPTIONSACTIONS: {
          if ("layout/item_subscriptions_actions_0".equals(tag)) {
            return new ActionButtonBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_subscriptions_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOGGLEALLFILTERS: {
          if ("layout/item_toggle_all_filters_0".equals(tag)) {
            return new ToggleTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_toggle_all_filters is invalid. Received: " + tag);
        }
        // Code 210, item_zone_summary_chart, returns ChartLayoutBinding and is the last of the
        // item_ layouts.
        case  LAYOUT_ITEMZONESUMMARYCHART: {
          if ("layout/item_zone_summary_chart_0".equals(tag)) {
            return new ChartLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_zone_summary_chart is invalid. Received: " + tag);
        }
        // Code 211 opens the layout_ group and returns CollapsingToolbarBinding for the account
        // detail app bar.
        case  LAYOUT_LAYOUTACCOUNTDETAILAPPBAR: {
          if ("layout/layout_account_detail_appbar_0".equals(tag)) {
            return new CollapsingToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_account_detail_appbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTACTIVITYAPPBAR: {
          if ("layout/layout_activity_appbar_0".equals(tag)) {
            return new CollapsingHeaderBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_activity_appbar is invalid. Received: " + tag);
        }
        // Codes 213 to 215 are the tab strips: RadioFilterBinding for challenges,
        // RewardsTabsBinding for class points and RadioGroupBinding2 for classes.
        case  LAYOUT_LAYOUTCHALLENGESTABS: {
          if ("layout/layout_challenges_tabs_0".equals(tag)) {
            return new RadioFilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_challenges_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLASSPOINTSTABS: {
          if ("layout/layout_class_points_tabs_0".equals(tag)) {
            return new RewardsTabsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_class_points_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLASSESTABS: {
          if ("layout/layout_classes_tabs_0".equals(tag)) {
            return new RadioGroupBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_classes_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYPURCHASES: {
          if ("layout/layout_empty_purchases_0".equals(tag)) {
            return new ButtonBarBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_purchases is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTERROR: {
          if ("layout/layout_error_0".equals(tag)) {
            return new ActionRowBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_error is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFILTERFAB: {
          if ("layout/layout_filter_fab_0".equals(tag)) {
            return new BadgeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_filter_fab is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGREETINGAPPBAR: {
          if ("layout/layout_greeting_appbar_0".equals(tag)) {
            return new ToolbarBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_greeting_appbar is invalid. Received: " + tag);
        }
        // Code 220, layout_guest_schedule, returns the base ActionButtonBinding, the one member of
        // that family without a suffix.
        case  LAYOUT_LAYOUTGUESTSCHEDULE: {
          if ("layout/layout_guest_schedule_0".equals(tag)) {
            return new ActionButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_guest_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINSTRUCTORRATING: {
          if ("layout/layout_instructor_rating_0".equals(tag)) {
            return new RatingListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_instructor_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLASTCLASSSTATS: {
          if ("layout/layout_last_class_stats_0".equals(tag)) {
            return new ListFooterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_last_class_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOCATIONPROMPT: {
          if ("layout/layout_location_prompt_0".equals(tag)) {
            return new ActionButtonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_location_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMILESTONEACHIEVEMENT: {
          if ("layout/layout_milestone_achievement_0".equals(tag)) {
            return new ImageTextBinding5(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_milestone_achievement is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMORE: {
          if ("layout/layout_more_0".equals(tag)) {
            return new ImageBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_more is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTONBOARDINGBOTTOMSHEET: {
          if ("layout/layout_onboarding_bottom_sheet_0".equals(tag)) {
            return new TabContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_onboarding_bottom_sheet is invalid. Received: " + tag);
        }
        // Code 227, layout_player_controller, returns PlayerControlsBinding2;
        // PlayerControlsBinding3 serves 73, fragment_spot_selection.
        case  LAYOUT_LAYOUTPLAYERCONTROLLER: {
          if ("layout/layout_player_controller_0".equals(tag)) {
            return new PlayerControlsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_player_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPURCHASEAPPBAR: {
          if ("layout/layout_purchase_appbar_0".equals(tag)) {
            return new ToolbarBinding7(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_purchase_appbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSCHEDULECALENDARDAY: {
          if ("layout/layout_schedule_calendar_day_0".equals(tag)) {
            return new ItemStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_schedule_calendar_day is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLTIP: {
          if ("layout/layout_tooltip_0".equals(tag)) {
            return new SpannableItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_tooltip is invalid. Received: " + tag);
        }
        // Codes 231 and 232 are the two input parts, giving InputFieldBinding2 for the bordered
        // one and PasswordFieldBinding for part_input_text.
        case  LAYOUT_PARTBORDEREDINPUTTEXT: {
          if ("layout/part_bordered_input_text_0".equals(tag)) {
            return new InputFieldBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for part_bordered_input_text is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTINPUTTEXT: {
          if ("layout/part_input_text_0".equals(tag)) {
            return new PasswordFieldBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for part_input_text is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTPERFORMANCEHEADER: {
          if ("layout/part_performance_header_0".equals(tag)) {
            return new TitleDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for part_performance_header is invalid. Received: " + tag);
        }
        // Code 234, the last case. The switch has no default, so a code above 0 without a case
        // would fall through to return null, which cannot happen while every code from 1 to 234
        // has a case.
        case  LAYOUT_SHEETNEWFEATURESTUTORIAL: {
          if ("layout/sheet_new_features_tutorial_0".equals(tag)) {
            return new ReadMoreBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sheet_new_features_tutorial is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no code, that is, when it is not one of the 234 layouts
    // here. The null tells the caller that this mapper has no binding for the layout, and the view
    // and its tag are never read.
    return null;
  }

  /**
   * Variant for a layout inflated as several root views. It returns null for empty input, for
   * unknown layouts, and for known layouts whose first root has a tag, so no layout here gets a
   * binding through this overload. Its only other outcome is the exception for a known layout
   * whose first root has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null array and a zero-length array are both answered with null before any lookup, so
    // neither can throw.
    if(views == null || views.length == 0) {
        return null;
    }
    // The same lookup as in the single-view overload: 0 means the layout is not one of the 234
    // listed here.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; the tags of later views are never checked. A null first element
      // throws NullPointerException here, but only for known layouts.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of getDataBinder's tag check: returns the LayoutIds value for a full tag string, or 0
   * when the tag is null or not one of the 234 listed. Example: "layout/item_review_0" gives
   * LayoutIds.item_review, while "layout/item_review" without the _0 gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 before the map is touched, so a null tag neither triggers LayoutIdLookup's
    // initialization nor reaches HashMap.get.
    if (tag == null) {
      return 0;
    }
    // The first call to reach this line initializes LayoutIdLookup and fills its map; later calls
    // only read it.
    Integer tmpVal = LayoutIdLookup.layoutTagToId.get(tag);
    // Unboxes only a non-null value. A missing key gives 0, the same value the code table uses for
    // an unknown layout, so a 0 from here and a 0 from layoutIdToCode mean the same thing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a data binding variable id from BR back into its name; an unknown id returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Examples: 235 gives "viewModel", 0 gives "_all", and 238 or any negative id gives null,
    // because SparseArray.get returns null for keys it does not hold. The first call initializes
    // InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the binding variable names by numeric id. Keeping the table in its own nested class
   * means it is built only when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    /**
     * Keys run from 0 to 237, exactly 238 entries, which matches the initial capacity; every id in
     * that range has a name and no id outside it does.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(238);

    static {
      // Id 0 is the library's _all entry, which change notifications use to mean every property at
      // once; it is stored like any other name.
      sKeys.put(0, "_all");
      // The remaining ids follow in ascending order, and the names run in character order from
      // "account" to "webModel". Any code that passes a numeric id expects exactly this numbering.
      sKeys.put(1, "account");
      sKeys.put(2, "action");
      sKeys.put(3, "actionLabel");
      sKeys.put(4, "actionListener");
      sKeys.put(5, "actionState");
      sKeys.put(6, "actionText");
      sKeys.put(7, "actionVisible");
      sKeys.put(8, "active");
      sKeys.put(9, "adapter");
      sKeys.put(10, "alpha");
      sKeys.put(11, "arrowVisible");
      sKeys.put(12, "avatarUrl");
      sKeys.put(13, "badge");
      sKeys.put(14, "badgeCount");
      sKeys.put(15, "badgeVisible");
      sKeys.put(16, "body");
      sKeys.put(17, "bodyText");
      sKeys.put(18, "bookable");
      sKeys.put(19, "bookingCount");
      sKeys.put(20, "buttonLabel");
      sKeys.put(21, "buttonText");
      sKeys.put(22, "cancelled");
      sKeys.put(23, "caption");
      sKeys.put(24, "card");
      sKeys.put(25, "cardDetail");
      sKeys.put(26, "cardSubtitle");
      sKeys.put(27, "cardTitle");
      sKeys.put(28, "category");
      sKeys.put(29, "challenge");
      sKeys.put(30, "checkVisible");
      sKeys.put(31, "checked");
      sKeys.put(32, "checkedIn");
      sKeys.put(33, "checkedState");
      sKeys.put(34, "click");
      sKeys.put(35, "clickHandler");
      sKeys.put(36, "clickListener");
      sKeys.put(37, "clickable");
      sKeys.put(38, "code");
      sKeys.put(39, "collapsed");
      sKeys.put(40, "columnCount");
      sKeys.put(41, "comment");
      sKeys.put(42, "completed");
      sKeys.put(43, "confettiConfig");
      sKeys.put(44, "confirmed");
      sKeys.put(45, "contentDescription");
      sKeys.put(46, "contentModel");
      sKeys.put(47, "contentState");
      sKeys.put(48, "count");
      sKeys.put(49, "countMessage");
      sKeys.put(50, "data");
      sKeys.put(51, "dataSource");
      sKeys.put(52, "date");
      sKeys.put(53, "dateModel");
      sKeys.put(54, "dateText");
      sKeys.put(55, "description");
      sKeys.put(56, "detail");
      sKeys.put(57, "detailModel");
      sKeys.put(58, "details");
      sKeys.put(59, "dimmed");
      sKeys.put(60, "drawable");
      sKeys.put(61, "editable");
      sKeys.put(62, "email");
      sKeys.put(63, "emailHint");
      sKeys.put(64, "emailState");
      sKeys.put(65, "empty");
      sKeys.put(66, "emptyVisible");
      sKeys.put(67, "enabled");
      sKeys.put(68, "enabledFlag");
      sKeys.put(69, "enabledState");
      sKeys.put(70, "error");
      sKeys.put(71, "errorMessage");
      sKeys.put(72, "errorText");
      sKeys.put(73, "expandable");
      sKeys.put(74, "expanded");
      sKeys.put(75, "expandedState");
      sKeys.put(76, "extraText");
      sKeys.put(77, "fieldModel");
      sKeys.put(78, "filter");
      sKeys.put(79, "filterViewModel");
      sKeys.put(80, "firstText");
      sKeys.put(81, "flag");
      sKeys.put(82, "focused");
      sKeys.put(83, "footer");
      sKeys.put(84, "footerText");
      sKeys.put(85, "formEnabled");
      sKeys.put(86, "formModel");
      sKeys.put(87, "formState");
      sKeys.put(88, "formValid");
      sKeys.put(89, "full");
      sKeys.put(90, "hasFilter");
      sKeys.put(91, "hasSelection");
      sKeys.put(92, "header");
      sKeys.put(93, "headerModel");
      sKeys.put(94, "heroTitle");
      sKeys.put(95, "heroUrl");
      sKeys.put(96, "highlighted");
      sKeys.put(97, "hint");
      sKeys.put(98, "home");
      sKeys.put(99, "icon");
      sKeys.put(100, "iconRes");
      sKeys.put(101, "iconResId");
      sKeys.put(102, "iconSource");
      sKeys.put(103, "iconUrl");
      sKeys.put(104, "image");
      sKeys.put(105, "imageModel");
      sKeys.put(106, "imageUrl");
      sKeys.put(107, "index");
      sKeys.put(108, "info");
      sKeys.put(109, "item");
      sKeys.put(110, "itemData");
      sKeys.put(111, "itemInfo");
      sKeys.put(112, "itemModel");
      sKeys.put(113, "itemsViewModel");
      sKeys.put(114, "label");
      sKeys.put(115, "labelRes");
      sKeys.put(116, "labelResId");
      sKeys.put(117, "labelText");
      sKeys.put(118, "level");
      sKeys.put(119, "listModel");
      sKeys.put(120, "listViewModel");
      sKeys.put(121, "listener");
      sKeys.put(122, "loadState");
      sKeys.put(123, "loading");
      sKeys.put(124, "location");
      sKeys.put(125, "mapState");
      sKeys.put(126, "message");
      sKeys.put(127, "milestone");
      sKeys.put(128, "mode");
      sKeys.put(129, "model");
      sKeys.put(130, "name");
      sKeys.put(131, "navigationListener");
      sKeys.put(132, "navigator");
      sKeys.put(133, "onActionClick");
      sKeys.put(134, "onClickListener");
      sKeys.put(135, "online");
      sKeys.put(136, "option");
      sKeys.put(137, "options");
      sKeys.put(138, "pageCounter");
      sKeys.put(139, "pageIndex");
      sKeys.put(140, "pageModel");
      sKeys.put(141, "passwordHint");
      sKeys.put(142, "passwordState");
      sKeys.put(143, "passwordVisible");
      sKeys.put(144, "phone");
      sKeys.put(145, "points");
      sKeys.put(146, "pointsText");
      sKeys.put(147, "position");
      sKeys.put(148, "presenter");
      sKeys.put(149, "price");
      sKeys.put(150, "primary");
      sKeys.put(151, "primaryClick");
      sKeys.put(152, "primaryEnabled");
      sKeys.put(153, "primaryFlag");
      sKeys.put(154, "primaryModel");
      sKeys.put(155, "primaryText");
      sKeys.put(156, "profile");
      sKeys.put(157, "progress");
      sKeys.put(158, "progressModel");
      sKeys.put(159, "query");
      sKeys.put(160, "radioChoice");
      sKeys.put(161, "radioOption");
      sKeys.put(162, "rating");
      sKeys.put(163, "ratingModel");
      sKeys.put(164, "readOnly");
      sKeys.put(165, "refreshing");
      sKeys.put(166, "rememberMe");
      sKeys.put(167, "required");
      sKeys.put(168, "schedule");
      sKeys.put(169, "scheduleItem");
      sKeys.put(170, "score");
      sKeys.put(171, "searchText");
      sKeys.put(172, "secondText");
      sKeys.put(173, "secondary");
      sKeys.put(174, "secondaryClick");
      sKeys.put(175, "secondaryEnabled");
      sKeys.put(176, "secondaryFlag");
      sKeys.put(177, "secondaryModel");
      sKeys.put(178, "secondaryText");
      sKeys.put(179, "sectionDetail");
      sKeys.put(180, "selectable");
      sKeys.put(181, "selected");
      sKeys.put(182, "selectedDay");
      sKeys.put(183, "selectedIndex");
      sKeys.put(184, "selectedState");
      sKeys.put(185, "selectedTab");
      sKeys.put(186, "selection");
      sKeys.put(187, "session");
      sKeys.put(188, "sessionInfo");
      sKeys.put(189, "settings");
      sKeys.put(190, "showActions");
      sKeys.put(191, "showBadge");
      sKeys.put(192, "showEmpty");
      sKeys.put(193, "showError");
      sKeys.put(194, "showFab");
      sKeys.put(195, "showFooter");
      sKeys.put(196, "showHeader");
      sKeys.put(197, "showItems");
      sKeys.put(198, "showNav");
      sKeys.put(199, "showProgress");
      sKeys.put(200, "showRefresh");
      sKeys.put(201, "showShimmer");
      sKeys.put(202, "showSummary");
      sKeys.put(203, "size");
      sKeys.put(204, "sorter");
      sKeys.put(205, "spannableText");
      sKeys.put(206, "state");
      sKeys.put(207, "stateModel");
      sKeys.put(208, "status");
      sKeys.put(209, "statusInfo");
      sKeys.put(210, "studio");
      sKeys.put(211, "studioName");
      sKeys.put(212, "subheader");
      sKeys.put(213, "submitEnabled");
      sKeys.put(214, "subtitle");
      sKeys.put(215, "subtitleText");
      sKeys.put(216, "summary");
      sKeys.put(217, "summaryModel");
      sKeys.put(218, "tabClickListener");
      sKeys.put(219, "tabItem");
      sKeys.put(220, "text");
      sKeys.put(221, "thirdText");
      sKeys.put(222, "timeModel");
      sKeys.put(223, "tintColor");
      sKeys.put(224, "title");
      sKeys.put(225, "titleText");
      sKeys.put(226, "toggleModel");
      sKeys.put(227, "toolbarState");
      sKeys.put(228, "toolbarVisible");
      sKeys.put(229, "tracker");
      sKeys.put(230, "user");
      sKeys.put(231, "validationState");
      sKeys.put(232, "validator");
      sKeys.put(233, "value");
      sKeys.put(234, "verified");
      sKeys.put(235, "viewModel");
      sKeys.put(236, "visible");
      // Highest id, 237; convertBrIdToString returns null for every id from 238 upward.
      sKeys.put(237, "webModel");
    }
  }

  /**
   * Maps each full tag string to its LayoutIds value for getLayoutId. Keeping it in a nested class
   * means the map is built on first use, not when the mapper loads.
   */
  private static class LayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, a requested capacity of 234 becomes a 256-slot
     * table with a resize threshold of 192, so the table doubles once, to 512 slots, while this
     * block adds its 234 entries.
     */
    static final HashMap<String, Integer> layoutTagToId = new HashMap<>(234);

    static {
      // Every key is "layout/" plus the layout name plus "_0", the same literal the matching
      // switch case compares against. Changing a tag in one place without the other makes
      // getLayoutId return an id whose getDataBinder case then throws for that tag.
      layoutTagToId.put("layout/activity_main_0", LayoutIds.activity_main);
      layoutTagToId.put("layout/appbar_0", LayoutIds.appbar);
      layoutTagToId.put("layout/appbar_action_0", LayoutIds.appbar_action);
      layoutTagToId.put("layout/appbar_classes_schedule_0", LayoutIds.appbar_classes_schedule);
      layoutTagToId.put("layout/appbar_collapsing_toolbar_0", LayoutIds.appbar_collapsing_toolbar);
      layoutTagToId.put("layout/bottomsheet_booking_options_0", LayoutIds.bottomsheet_booking_options);
      layoutTagToId.put("layout/bottomsheet_session_selection_0", LayoutIds.bottomsheet_session_selection);
      // The fendetra_dialog tag maps to LayoutIds.fendetra_dialog, which layoutIdToCode turns into
      // code 8 and the case returning PaymentDetailsBinding.
      layoutTagToId.put("layout/fendetra_dialog_0", LayoutIds.fendetra_dialog);
      layoutTagToId.put("layout/custom_chart_marker_0", LayoutIds.custom_chart_marker);
      layoutTagToId.put("layout/dialog_common_alert_0", LayoutIds.dialog_common_alert);
      layoutTagToId.put("layout/dialog_confirmation_0", LayoutIds.dialog_confirmation);
      layoutTagToId.put("layout/dialog_home_challenge_0", LayoutIds.dialog_home_challenge);
      layoutTagToId.put("layout/dialog_home_page_barcode_viewer_0", LayoutIds.dialog_home_page_barcode_viewer);
      layoutTagToId.put("layout/dialog_info_logo_0", LayoutIds.dialog_info_logo);
      layoutTagToId.put("layout/dialog_post_booking_0", LayoutIds.dialog_post_booking);
      layoutTagToId.put("layout/dialog_warning_0", LayoutIds.dialog_warning);
      layoutTagToId.put("layout/error_retry_layout_0", LayoutIds.error_retry_layout);
      layoutTagToId.put("layout/forgot_password_bottomsheet_0", LayoutIds.forgot_password_bottomsheet);
      layoutTagToId.put("layout/fragment_account_detail_0", LayoutIds.fragment_account_detail);
      layoutTagToId.put("layout/fragment_account_switch_0", LayoutIds.fragment_account_switch);
      layoutTagToId.put("layout/fragment_billing_detail_0", LayoutIds.fragment_billing_detail);
      layoutTagToId.put("layout/fragment_booking_confirmation_0", LayoutIds.fragment_booking_confirmation);
      layoutTagToId.put("layout/fragment_challenge_center_0", LayoutIds.fragment_challenge_center);
      layoutTagToId.put("layout/fragment_class_detail_0", LayoutIds.fragment_class_detail);
      layoutTagToId.put("layout/fragment_class_points_0", LayoutIds.fragment_class_points);
      layoutTagToId.put("layout/fragment_class_points_tab_0", LayoutIds.fragment_class_points_tab);
      layoutTagToId.put("layout/fragment_class_rating_0", LayoutIds.fragment_class_rating);
      layoutTagToId.put("layout/fragment_class_rating_multiple_questions_tab_0", LayoutIds.fragment_class_rating_multiple_questions_tab);
      layoutTagToId.put("layout/fragment_class_rating_tags_tab_0", LayoutIds.fragment_class_rating_tags_tab);
      layoutTagToId.put("layout/fragment_classes_schedule_0", LayoutIds.fragment_classes_schedule);
      layoutTagToId.put("layout/fragment_classes_schedule_filter_0", LayoutIds.fragment_classes_schedule_filter);
      layoutTagToId.put("layout/fragment_fendetra_alert_0", LayoutIds.fragment_fendetra_alert);
      layoutTagToId.put("layout/fragment_fendetra_refer_friend_popup_0", LayoutIds.fragment_fendetra_refer_friend_popup);
      layoutTagToId.put("layout/fragment_fendetra_reward_detail_0", LayoutIds.fragment_fendetra_reward_detail);
      layoutTagToId.put("layout/fragment_confirm_redeem_0", LayoutIds.fragment_confirm_redeem);
      layoutTagToId.put("layout/fragment_dialog_refer_friend_0", LayoutIds.fragment_dialog_refer_friend);
      layoutTagToId.put("layout/fragment_edit_profile_0", LayoutIds.fragment_edit_profile);
      layoutTagToId.put("layout/fragment_email_check_0", LayoutIds.fragment_email_check);
      layoutTagToId.put("layout/fragment_error_container_0", LayoutIds.fragment_error_container);
      layoutTagToId.put("layout/fragment_go_onboarding_0", LayoutIds.fragment_go_onboarding);
      layoutTagToId.put("layout/fragment_health_check_waiver_0", LayoutIds.fragment_health_check_waiver);
      layoutTagToId.put("layout/fragment_home_0", LayoutIds.fragment_home);
      layoutTagToId.put("layout/fragment_indigo_app_download_0", LayoutIds.fragment_indigo_app_download);
      layoutTagToId.put("layout/fragment_instructor_detail_0", LayoutIds.fragment_instructor_detail);
      layoutTagToId.put("layout/fragment_invite_contacts_0", LayoutIds.fragment_invite_contacts);
      layoutTagToId.put("layout/fragment_join_fendetra_0", LayoutIds.fragment_join_fendetra);
      layoutTagToId.put("layout/fragment_join_fendetra_birthday_0", LayoutIds.fragment_join_fendetra_birthday);
      layoutTagToId.put("layout/fragment_join_fendetra_verify_email_0", LayoutIds.fragment_join_fendetra_verify_email);
      layoutTagToId.put("layout/fragment_login_0", LayoutIds.fragment_login);
      layoutTagToId.put("layout/fragment_logout_0", LayoutIds.fragment_logout);
      layoutTagToId.put("layout/fragment_manage_favorites_0", LayoutIds.fragment_manage_favorites);
      layoutTagToId.put("layout/fragment_membership_details_0", LayoutIds.fragment_membership_details);
      layoutTagToId.put("layout/fragment_milestone_detail_0", LayoutIds.fragment_milestone_detail);
      layoutTagToId.put("layout/fragment_my_activity_0", LayoutIds.fragment_my_activity);
      layoutTagToId.put("layout/fragment_my_purchases_0", LayoutIds.fragment_my_purchases);
      layoutTagToId.put("layout/fragment_my_rewards_0", LayoutIds.fragment_my_rewards);
      layoutTagToId.put("layout/fragment_notification_setting_0", LayoutIds.fragment_notification_setting);
      layoutTagToId.put("layout/fragment_onboarding_0", LayoutIds.fragment_onboarding);
      layoutTagToId.put("layout/fragment_packages_0", LayoutIds.fragment_packages);
      layoutTagToId.put("layout/fragment_password_reset_0", LayoutIds.fragment_password_reset);
      layoutTagToId.put("layout/fragment_performance_activity_0", LayoutIds.fragment_performance_activity);
      layoutTagToId.put("layout/fragment_performance_history_0", LayoutIds.fragment_performance_history);
      layoutTagToId.put("layout/fragment_phone_0", LayoutIds.fragment_phone);
      layoutTagToId.put("layout/fragment_points_tab_0", LayoutIds.fragment_points_tab);
      layoutTagToId.put("layout/fragment_purchase_0", LayoutIds.fragment_purchase);
      layoutTagToId.put("layout/fragment_refer_friend_0", LayoutIds.fragment_refer_friend);
      layoutTagToId.put("layout/fragment_referral_splash_0", LayoutIds.fragment_referral_splash);
      layoutTagToId.put("layout/fragment_register_0", LayoutIds.fragment_register);
      layoutTagToId.put("layout/fragment_retail_discount_0", LayoutIds.fragment_retail_discount);
      layoutTagToId.put("layout/fragment_rewards_tab_0", LayoutIds.fragment_rewards_tab);
      layoutTagToId.put("layout/fragment_schedule_0", LayoutIds.fragment_schedule);
      layoutTagToId.put("layout/fragment_splash_0", LayoutIds.fragment_splash);
      layoutTagToId.put("layout/fragment_spot_selection_0", LayoutIds.fragment_spot_selection);
      layoutTagToId.put("layout/fragment_studio_beldania_0", LayoutIds.fragment_studio_beldania);
      layoutTagToId.put("layout/fragment_studio_filter_0", LayoutIds.fragment_studio_filter);
      layoutTagToId.put("layout/fragment_studio_selection_0", LayoutIds.fragment_studio_selection);
      layoutTagToId.put("layout/fragment_studio_switch_0", LayoutIds.fragment_studio_switch);
      layoutTagToId.put("layout/fragment_studios_0", LayoutIds.fragment_studios);
      layoutTagToId.put("layout/fragment_update_banking_details_0", LayoutIds.fragment_update_banking_details);
      layoutTagToId.put("layout/fragment_update_billing_details_0", LayoutIds.fragment_update_billing_details);
      layoutTagToId.put("layout/fragment_waiver_0", LayoutIds.fragment_waiver);
      layoutTagToId.put("layout/fragment_web_view_0", LayoutIds.fragment_web_view);
      layoutTagToId.put("layout/fragment_xpass_download_screen_0", LayoutIds.fragment_xpass_download_screen);
      layoutTagToId.put("layout/fragment_your_details_0", LayoutIds.fragment_your_details);
      layoutTagToId.put("layout/guest_part_performance_header_0", LayoutIds.guest_part_performance_header);
      layoutTagToId.put("layout/item_account_action_0", LayoutIds.item_account_action);
      layoutTagToId.put("layout/item_activity_instructor_0", LayoutIds.item_activity_instructor);
      layoutTagToId.put("layout/item_activity_label_0", LayoutIds.item_activity_label);
      layoutTagToId.put("layout/item_authenticated_studio_0", LayoutIds.item_authenticated_studio);
      layoutTagToId.put("layout/item_banking_info_0", LayoutIds.item_banking_info);
      layoutTagToId.put("layout/item_booking_spot_0", LayoutIds.item_booking_spot);
      layoutTagToId.put("layout/item_brand_carsousel_0", LayoutIds.item_brand_carsousel);
      layoutTagToId.put("layout/item_button_0", LayoutIds.item_button);
      layoutTagToId.put("layout/item_challenge_center_brand_0", LayoutIds.item_challenge_center_brand);
      layoutTagToId.put("layout/item_challenge_center_user_0", LayoutIds.item_challenge_center_user);
      layoutTagToId.put("layout/item_chart_0", LayoutIds.item_chart);
      layoutTagToId.put("layout/item_class_description_0", LayoutIds.item_class_description);
      layoutTagToId.put("layout/item_class_instructor_0", LayoutIds.item_class_instructor);
      layoutTagToId.put("layout/item_class_points_earn_points_0", LayoutIds.item_class_points_earn_points);
      layoutTagToId.put("layout/item_class_points_header_0", LayoutIds.item_class_points_header);
      layoutTagToId.put("layout/item_class_points_join_0", LayoutIds.item_class_points_join);
      layoutTagToId.put("layout/item_class_schedule_0", LayoutIds.item_class_schedule);
      layoutTagToId.put("layout/item_fendetra_next_tier_status_0", LayoutIds.item_fendetra_next_tier_status);
      layoutTagToId.put("layout/item_content_loading_0", LayoutIds.item_content_loading);
      layoutTagToId.put("layout/item_credit_0", LayoutIds.item_credit);
      layoutTagToId.put("layout/item_current_studio_0", LayoutIds.item_current_studio);
      layoutTagToId.put("layout/item_date_picker_0", LayoutIds.item_date_picker);
      layoutTagToId.put("layout/item_date_picker_cell_0", LayoutIds.item_date_picker_cell);
      layoutTagToId.put("layout/item_date_picker_week_0", LayoutIds.item_date_picker_week);
      layoutTagToId.put("layout/item_empty_list_0", LayoutIds.item_empty_list);
      layoutTagToId.put("layout/item_empty_section_0", LayoutIds.item_empty_section);
      layoutTagToId.put("layout/item_error_retry_0", LayoutIds.item_error_retry);
      layoutTagToId.put("layout/item_featured_reward_header_0", LayoutIds.item_featured_reward_header);
      layoutTagToId.put("layout/item_filter_option_0", LayoutIds.item_filter_option);
      layoutTagToId.put("layout/item_filter_title_0", LayoutIds.item_filter_title);
      layoutTagToId.put("layout/item_find_studios_0", LayoutIds.item_find_studios);
      layoutTagToId.put("layout/item_gift_card_0", LayoutIds.item_gift_card);
      layoutTagToId.put("layout/item_go_onboarding_0", LayoutIds.item_go_onboarding);
      layoutTagToId.put("layout/item_guest_goal_0", LayoutIds.item_guest_goal);
      layoutTagToId.put("layout/item_guest_register_prompt_0", LayoutIds.item_guest_register_prompt);
      layoutTagToId.put("layout/item_header_0", LayoutIds.item_header);
      layoutTagToId.put("layout/item_home_about_studio_0", LayoutIds.item_home_about_studio);
      layoutTagToId.put("layout/item_home_active_credits_0", LayoutIds.item_home_active_credits);
      layoutTagToId.put("layout/item_home_badge_0", LayoutIds.item_home_badge);
      layoutTagToId.put("layout/item_home_challenge_card_0", LayoutIds.item_home_challenge_card);
      layoutTagToId.put("layout/item_home_challenges_0", LayoutIds.item_home_challenges);
      layoutTagToId.put("layout/item_home_classes_0", LayoutIds.item_home_classes);
      layoutTagToId.put("layout/item_home_goal_0", LayoutIds.item_home_goal);
      layoutTagToId.put("layout/item_home_guest_header_0", LayoutIds.item_home_guest_header);
      layoutTagToId.put("layout/item_home_head_0", LayoutIds.item_home_head);
      layoutTagToId.put("layout/item_home_offer_0", LayoutIds.item_home_offer);
      layoutTagToId.put("layout/item_home_offers_module_0", LayoutIds.item_home_offers_module);
      layoutTagToId.put("layout/item_home_opening_soon_0", LayoutIds.item_home_opening_soon);
      layoutTagToId.put("layout/item_home_opening_soon_social_links_0", LayoutIds.item_home_opening_soon_social_links);
      layoutTagToId.put("layout/item_home_performance_0", LayoutIds.item_home_performance);
      layoutTagToId.put("layout/item_home_promo_card_0", LayoutIds.item_home_promo_card);
      layoutTagToId.put("layout/item_home_video_promo_0", LayoutIds.item_home_video_promo);
      layoutTagToId.put("layout/item_instructor_0", LayoutIds.item_instructor);
      layoutTagToId.put("layout/item_instructor_description_0", LayoutIds.item_instructor_description);
      layoutTagToId.put("layout/item_instructor_list_0", LayoutIds.item_instructor_list);
      layoutTagToId.put("layout/item_instructor_rating_badge_0", LayoutIds.item_instructor_rating_badge);
      layoutTagToId.put("layout/item_instructor_rating_tag_0", LayoutIds.item_instructor_rating_tag);
      layoutTagToId.put("layout/item_instructor_schedule_0", LayoutIds.item_instructor_schedule);
      layoutTagToId.put("layout/item_instructors_carousel_0", LayoutIds.item_instructors_carousel);
      // The one key whose name part differs from its LayoutIds field, item_partner_info. It must
      // stay equal to the string checked in the case for code 145.
      layoutTagToId.put("layout/item_lafitness_info_0", LayoutIds.item_partner_info);
      layoutTagToId.put("layout/item_loading_billing_detail_0", LayoutIds.item_loading_billing_detail);
      layoutTagToId.put("layout/item_loading_performance_activity_0", LayoutIds.item_loading_performance_activity);
      layoutTagToId.put("layout/item_manage_favorite_0", LayoutIds.item_manage_favorite);
      layoutTagToId.put("layout/item_manage_favorite_section_0", LayoutIds.item_manage_favorite_section);
      layoutTagToId.put("layout/item_map_error_0", LayoutIds.item_map_error);
      layoutTagToId.put("layout/item_map_loading_0", LayoutIds.item_map_loading);
      layoutTagToId.put("layout/item_map_message_0", LayoutIds.item_map_message);
      layoutTagToId.put("layout/item_map_studio_0", LayoutIds.item_map_studio);
      layoutTagToId.put("layout/item_mock_package_0", LayoutIds.item_mock_package);
      layoutTagToId.put("layout/item_no_chart_data_0", LayoutIds.item_no_chart_data);
      layoutTagToId.put("layout/item_no_month_data_0", LayoutIds.item_no_month_data);
      layoutTagToId.put("layout/item_no_recent_class_data_0", LayoutIds.item_no_recent_class_data);
      layoutTagToId.put("layout/item_notification_setting_0", LayoutIds.item_notification_setting);
      layoutTagToId.put("layout/item_onboarding_0", LayoutIds.item_onboarding);
      layoutTagToId.put("layout/item_onboarding_bottom_hint_0", LayoutIds.item_onboarding_bottom_hint);
      layoutTagToId.put("layout/item_onboarding_top_hint_0", LayoutIds.item_onboarding_top_hint);
      layoutTagToId.put("layout/item_opening_hours_0", LayoutIds.item_opening_hours);
      layoutTagToId.put("layout/item_opening_soon_0", LayoutIds.item_opening_soon);
      layoutTagToId.put("layout/item_package_0", LayoutIds.item_package);
      layoutTagToId.put("layout/item_package_section_0", LayoutIds.item_package_section);
      layoutTagToId.put("layout/item_page_load_error_0", LayoutIds.item_page_load_error);
      layoutTagToId.put("layout/item_page_loading_0", LayoutIds.item_page_loading);
      layoutTagToId.put("layout/item_payment_info_0", LayoutIds.item_payment_info);
      layoutTagToId.put("layout/item_performance_chart_0", LayoutIds.item_performance_chart);
      layoutTagToId.put("layout/item_performance_history_compact_0", LayoutIds.item_performance_history_compact);
      layoutTagToId.put("layout/item_performance_history_label_0", LayoutIds.item_performance_history_label);
      layoutTagToId.put("layout/item_price_section_0", LayoutIds.item_price_section);
      layoutTagToId.put("layout/item_price_total_0", LayoutIds.item_price_total);
      layoutTagToId.put("layout/item_primary_button_0", LayoutIds.item_primary_button);
      layoutTagToId.put("layout/item_promo_code_0", LayoutIds.item_promo_code);
      layoutTagToId.put("layout/item_pull_refresh_hint_0", LayoutIds.item_pull_refresh_hint);
      layoutTagToId.put("layout/item_purchase_0", LayoutIds.item_purchase);
      layoutTagToId.put("layout/item_purchase_card_0", LayoutIds.item_purchase_card);
      layoutTagToId.put("layout/item_purchase_history_0", LayoutIds.item_purchase_history);
      layoutTagToId.put("layout/item_purchase_subscription_0", LayoutIds.item_purchase_subscription);
      layoutTagToId.put("layout/item_purchases_actions_0", LayoutIds.item_purchases_actions);
      layoutTagToId.put("layout/item_rating_question_0", LayoutIds.item_rating_question);
      layoutTagToId.put("layout/item_reclaim_divider_0", LayoutIds.item_reclaim_divider);
      layoutTagToId.put("layout/item_refer_friend_0", LayoutIds.item_refer_friend);
      layoutTagToId.put("layout/item_review_0", LayoutIds.item_review);
      layoutTagToId.put("layout/item_reward_0", LayoutIds.item_reward);
      layoutTagToId.put("layout/item_reward_detail_body_0", LayoutIds.item_reward_detail_body);
      layoutTagToId.put("layout/item_reward_detail_header_0", LayoutIds.item_reward_detail_header);
      layoutTagToId.put("layout/item_reward_section_header_0", LayoutIds.item_reward_section_header);
      layoutTagToId.put("layout/item_rock_play_0", LayoutIds.item_rock_play);
      layoutTagToId.put("layout/item_schedule_date_0", LayoutIds.item_schedule_date);
      layoutTagToId.put("layout/item_schedule_preview_0", LayoutIds.item_schedule_preview);
      layoutTagToId.put("layout/item_search_result_0", LayoutIds.item_search_result);
      layoutTagToId.put("layout/item_selected_instructor_0", LayoutIds.item_selected_instructor);
      layoutTagToId.put("layout/item_session_class_timing_0", LayoutIds.item_session_class_timing);
      layoutTagToId.put("layout/item_session_header_0", LayoutIds.item_session_header);
      layoutTagToId.put("layout/item_session_instructor_0", LayoutIds.item_session_instructor);
      layoutTagToId.put("layout/item_session_stats_0", LayoutIds.item_session_stats);
      layoutTagToId.put("layout/item_session_stats_value_0", LayoutIds.item_session_stats_value);
      layoutTagToId.put("layout/item_show_more_0", LayoutIds.item_show_more);
      layoutTagToId.put("layout/item_spotify_playlist_0", LayoutIds.item_spotify_playlist);
      layoutTagToId.put("layout/item_spotify_playlist_compact_0", LayoutIds.item_spotify_playlist_compact);
      layoutTagToId.put("layout/item_studio_0", LayoutIds.item_studio);
      layoutTagToId.put("layout/item_studio_classes_0", LayoutIds.item_studio_classes);
      layoutTagToId.put("layout/item_studio_filter_0", LayoutIds.item_studio_filter);
      layoutTagToId.put("layout/item_studio_filter_section_0", LayoutIds.item_studio_filter_section);
      layoutTagToId.put("layout/item_studio_info_0", LayoutIds.item_studio_info);
      layoutTagToId.put("layout/item_subscriptions_actions_0", LayoutIds.item_subscriptions_actions);
      layoutTagToId.put("layout/item_toggle_all_filters_0", LayoutIds.item_toggle_all_filters);
      layoutTagToId.put("layout/item_zone_summary_chart_0", LayoutIds.item_zone_summary_chart);
      layoutTagToId.put("layout/layout_account_detail_appbar_0", LayoutIds.layout_account_detail_appbar);
      layoutTagToId.put("layout/layout_activity_appbar_0", LayoutIds.layout_activity_appbar);
      layoutTagToId.put("layout/layout_challenges_tabs_0", LayoutIds.layout_challenges_tabs);
      layoutTagToId.put("layout/layout_class_points_tabs_0", LayoutIds.layout_class_points_tabs);
      layoutTagToId.put("layout/layout_classes_tabs_0", LayoutIds.layout_classes_tabs);
      layoutTagToId.put("layout/layout_empty_purchases_0", LayoutIds.layout_empty_purchases);
      layoutTagToId.put("layout/layout_error_0", LayoutIds.layout_error);
      layoutTagToId.put("layout/layout_filter_fab_0", LayoutIds.layout_filter_fab);
      layoutTagToId.put("layout/layout_greeting_appbar_0", LayoutIds.layout_greeting_appbar);
      layoutTagToId.put("layout/layout_guest_schedule_0", LayoutIds.layout_guest_schedule);
      layoutTagToId.put("layout/layout_instructor_rating_0", LayoutIds.layout_instructor_rating);
      layoutTagToId.put("layout/layout_last_class_stats_0", LayoutIds.layout_last_class_stats);
      layoutTagToId.put("layout/layout_location_prompt_0", LayoutIds.layout_location_prompt);
      layoutTagToId.put("layout/layout_milestone_achievement_0", LayoutIds.layout_milestone_achievement);
      layoutTagToId.put("layout/layout_more_0", LayoutIds.layout_more);
      layoutTagToId.put("layout/layout_onboarding_bottom_sheet_0", LayoutIds.layout_onboarding_bottom_sheet);
      layoutTagToId.put("layout/layout_player_controller_0", LayoutIds.layout_player_controller);
      layoutTagToId.put("layout/layout_purchase_appbar_0", LayoutIds.layout_purchase_appbar);
      layoutTagToId.put("layout/layout_schedule_calendar_day_0", LayoutIds.layout_schedule_calendar_day);
      layoutTagToId.put("layout/layout_tooltip_0", LayoutIds.layout_tooltip);
      layoutTagToId.put("layout/part_bordered_input_text_0", LayoutIds.part_bordered_input_text);
      layoutTagToId.put("layout/part_input_text_0", LayoutIds.part_input_text);
      layoutTagToId.put("layout/part_performance_header_0", LayoutIds.part_performance_header);
      // Last of the 234 keys, one per layout. HashMap keeps only one value per key, so a repeated
      // tag here would replace the earlier entry rather than add a second.
      layoutTagToId.put("layout/sheet_new_features_tutorial_0", LayoutIds.sheet_new_features_tutorial);
    }
  }
}
