/*
 * Builds a settings screen with three collapsible sections: terms of service, contact, and privacy
 * policy. Each section is made of a clickable card, an arrow icon, a body container and a text
 * view. onCreateView inflates the layout, fills the three text views by parsing fixed HTML
 * strings, and looks up every other view. Only after that does it call setListeners, which wires
 * each card to its own toggle method. Each toggle flips one Boolean flag and then sets that
 * section's arrow image and body visibility from the new value, so a flag and its two views must
 * start out in agreement. The sections are independent, so opening one never closes another and
 * all three can be open at once.
 */
package com.norrifen.ringtonefans.Fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.norrifen.ringtonefans.R;

/**
 * Fragment that holds every view reference for the settings screen. The references are looked up
 * again in each onCreateView, so they point at the current view hierarchy only after that method
 * has run, and the toggle methods depend on this.
 */
public class SettingsFragment extends Fragment {

    /**
     * Body containers, one per section, that the toggles switch between VISIBLE and GONE. GONE
     * removes a body from layout entirely, so its card shrinks to its header, unlike INVISIBLE,
     * which would keep the space. The contact body is looked up under the id contactusLayout,
     * spelled with a lower-case u.
     */
    LinearLayout contactUsLayout, termofuseLayout, privacyPolicyLayout;
    /**
     * Text views inside the bodies. Each one receives a Spanned built by Html.fromHtml, so
     * headings and paragraph breaks appear as styled spans and line breaks rather than as raw
     * tags.
     */
    TextView termofservicetv, privacypolicytv, contactustv;
    /**
     * Arrow icons that mirror each section's state: ic_arrow_right while collapsed and
     * ic_arrow_down while expanded. Only the toggle methods below change them.
     */
    ImageView arrow_contactUs, arrow_termofService, arrow_privacy;
    /**
     * Clickable headers. Each one gets exactly one listener in setListeners, and within this class
     * that listener is the only thing that changes a section's state.
     */
    CardView cardview_contactUs, cardview_termofService, cardview_privacyPolicy;
    /**
     * Per-section expanded flags, where true means the body is shown. They are boxed Booleans, so
     * the negation in each toggle unboxes them. They stay non-null because they are set to false
     * here and again on every onCreateView.
     */
    Boolean isPrivacyShow = false, isContactUsShow = false, isTermOfServiceShow = false;

    /**
     * Public no-argument constructor, which the framework calls by reflection when it recreates
     * the fragment, for example after a configuration change. A recreated instance gets no
     * constructor arguments, so setup belongs in the lifecycle methods, as onCreateView does here.
     */
    public SettingsFragment() {
    }

    /**
     * Returns a fully wired hierarchy: all three texts filled, every view field assigned and
     * listeners attached. Text parsing and lookups run again on every call, including when the
     * fragment's view is rebuilt after coming back from the back stack, so the fields never point
     * at a discarded hierarchy once this returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. With true, inflate would return the container rather than the new
        // view, and the manager's own add would then fail because of the existing parent.
        View rootview = inflater.inflate(R.layout.fragment_settings, container, false);
        // A view shown again from the back stack inflates each body hidden, as the first did.
        isPrivacyShow = false;
        isContactUsShow = false;
        isTermOfServiceShow = false;

        // These three must be found before the setText calls below. findViewById returns null for
        // an id missing from fragment_settings, and the first setText would then throw a
        // NullPointerException.
        termofservicetv = rootview.findViewById(R.id.termofservicetv);
        privacypolicytv = rootview.findViewById(R.id.privacypolicytv);
        contactustv = rootview.findViewById(R.id.contactustv);

        // Each text is set through one of two fromHtml overloads, chosen by API level. From Nougat
        // (24) on, the code uses the two-argument form with FROM_HTML_MODE_COMPACT; below that, it
        // uses the one-argument form, which behaves like legacy mode. Compact mode ends a block
        // element such as h3 or p with a single newline, while legacy mode leaves a blank line. As
        // a result, the same string shows tighter spacing between sections on newer devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The HTML here and in the else branch is one string written twice. A wording change
            // must be made in both copies, or devices on either side of API 24 will show different
            // text.
            privacypolicytv.setText(Html.fromHtml("\n" +
                    "\n" +
                    "<h3>Privacy Policy</h3>\n" +
                    "<p>The use of the ChimeClub website(s) and/or ChimeClub software and any ChimeClub services and products (collectively, the \"Application\") provided by ChimeClub Inc. ( ChimeClub\") are subject to the provisions of this Privacy Policy, including any amendments or updates hereto. This Privacy Policy is incorporated into and is subject to the ChimeClub Terms &amp; Conditions. If you do not agree to this Privacy Policy, please do not use the Website.</p>\n" +
                    "<h3>General</h3>\n" +
                    "<p>ChimeClub takes your privacy seriously. We gather certain types of information about our users and we want to help you understand the terms related to the collection and use of the information which we collect. This Privacy Policy discloses the types of information we gather, how we use it, and what choices you have regarding the collection of such information.</p>\n" +
                    "<p>By using, accessing or downloading the website), you agree to the collection and use of your personal information (as hereunder described), all in accordance with the terms and conditions set hereunder. ChimeClub reserves the right to amend this Privacy Policy at any time and without notice, and it is your responsibility to review this Privacy Policy for any changes. Your use of the Website following any amendment of this Privacy Policy will signify your assent to and acceptance of its revised terms.</p>\n" +
                    "<p>If you are under the age of 13, you are not eligible to use the Website, and we ask you not to submit any personal information to us.</p>\n" +
                    "<p>Please note that any video, image, or other content posted at the direction of users onto the ChimeClub website becomes published content and is not considered personally identifiable information subject to this Privacy Policy. Collection of Information Personal Information. Use of certain features of the Website may require submission of certain personal information, including your first and last name, email address, a nickname (or other user ID) and a password.</p>\n" +
                    "<p>Non personally identifiable Information. ChimeClub may also collect or receive additional non-personally identifiable usage information specifically related to the use of a particular feature or offering on the Website, and responses to the offerings and advertisements presented on the Website.</p>\n" +
                    "<p>ChimeClub may also collect or receive (in some cases as part of the internet communication protocol) certain non-personally identifiable technical information, when the Website and pages are visited or when a ChimeClub client is used.</p>\n" +
                    "<p>How is the information being used? The information is used to operate and improve the features, offerings and content presented to you by ChimeClub, to personalize the content and advertisements provided to you; to fulfill your requests for products, programs, and services; to communicate with you and respond to your inquiries; to conduct research about your use of the Website; and to help offer you other products, programs, or services that may be of interest.</p>\n" +
                    "<p>Please note that ChimeClub may use your personally identifiable information to present offers to you on behalf of business partners and advertisers. However, while ChimeClub business partners and advertisers may receive aggregate data about ChimeClub users, any personally identifiable information of yours will not be shared with third parties unless you have consented to the sharing of this information.</p>\n" +
                    "<p>Not with standing the foregoing, your information may be accessed and disclosed if and as required by legal procedures, as determined by ChimeClub in good faith. Furthermore, ChimeClub may transfer personally identifiable information in the event of a transfer of ownership of ChimeClub or any of its websites or products, in which case the information could become subject to a different privacy policy.</p>\n" +
                    "<h3>Cookies</h3>\n" +
                    "<p>ChimeClub may use cookies, web beacons or similar technologies to enhance and personalize your experience of the Website, including to operate and improve offerings through the Website; to help authenticate your identity when you visit and transact with the Website; to remember your preferences and registration information; to present and help measure and research the effectiveness of the various offerings, advertisements, and e-mail communications (by determining which e-mails you open and act upon); and to customize the content and advertisements provided to you. ??</p>\n" +
                    "<p>ChimeClub does not require that you accept cookies, and you may disable cookies at any time. However, some functionality of our Website may be impaired if you decline to accept cookies. To disable cookies, follow the instructions in your web browser.</p>\n" +
                    "<h3>Security</h3>\n" +
                    "<p>ChimeClub has implemented security policies, rules and technical measures to protect and safeguard the personally identifiable information under our control from unauthorized access, improper use or disclosure, unauthorized modification, unlawful destruction or accidental loss. All our personnel that have access to, and are associated with the processing of your personally identifiable information, are obligated to respect the confidentiality of the information.</p>\n" +
                    "<h3>Privacy Policy</h3>\n" +
                    "<p>ChimeClub Privacy Policy is to share personal information only with the owner's informed consent. With your consent, from time-to-time, ChimeClub may provide its business partners with contact details for direct marketing purposes of relevant services, products, and programs. If you no longer wish your information to be shared, please let us know. If you have further inquires regarding ChimeClub information sharing practices</p>\n" +
                    "<h3>Special Note for Parents</h3>\n" +
                    "<p>Protecting the privacy of young children is especially important. For that reason, ChimeClub does not knowingly collect or maintain personally identifiable information on the Website from persons under 13 years of age, and no part of our Website is directed to persons under 13. If you are under 13 years of age, then please do not use or access the Website at any time or in any manner. If ChimeClub learns that personally identifiable information of persons under 13 years of age has been collected on the Website without verified parental consent, then will take the appropriate steps to delete this information.<br>\n" +
                    "Modification and Deletion of Personally Identifiable Information<br>\n" +
                    "Deletion (Opt-Out). In order to delete the personally identifiable information you submitted, notify us at support ChimeClub that you wish to delete your personally identifiable information or any part thereof contained at our databases.<br>\n" +
                    "Modification: If you wish to modify or update your personally identifiable information, use the Website or application interface. If you need help, please contact us at&nbsp;info@ChimeClub<br>\n" +
                    "Please note that deletion of your personally identifiable information from ChimeClub database will not prevent ChimeClub from using gathered anonymous information.<br>\n" +
                    "Last updated: 14th feb, 2012.</p>\n", Html.FROM_HTML_MODE_COMPACT));
        } else {
            // This is the pre-24 path. The literal "\n" pieces only keep the source readable,
            // since the parser folds them into ordinary whitespace. Visible breaks come from the
            // h3, p and br tags alone. Entities such as &amp; and &nbsp; are decoded to single
            // characters before display.
            privacypolicytv.setText(Html.fromHtml("\n" +
                    "\n" +
                    "<h3>Privacy Policy</h3>\n" +
                    "<p>The use of the ChimeClub website(s) and/or ChimeClub software and any ChimeClub services and products (collectively, the \"Application\") provided by ChimeClub Inc. ( ChimeClub\") are subject to the provisions of this Privacy Policy, including any amendments or updates hereto. This Privacy Policy is incorporated into and is subject to the ChimeClub Terms &amp; Conditions. If you do not agree to this Privacy Policy, please do not use the Website.</p>\n" +
                    "<h3>General</h3>\n" +
                    "<p>ChimeClub takes your privacy seriously. We gather certain types of information about our users and we want to help you understand the terms related to the collection and use of the information which we collect. This Privacy Policy discloses the types of information we gather, how we use it, and what choices you have regarding the collection of such information.</p>\n" +
                    "<p>By using, accessing or downloading the website), you agree to the collection and use of your personal information (as hereunder described), all in accordance with the terms and conditions set hereunder. ChimeClub reserves the right to amend this Privacy Policy at any time and without notice, and it is your responsibility to review this Privacy Policy for any changes. Your use of the Website following any amendment of this Privacy Policy will signify your assent to and acceptance of its revised terms.</p>\n" +
                    "<p>If you are under the age of 13, you are not eligible to use the Website, and we ask you not to submit any personal information to us.</p>\n" +
                    "<p>Please note that any video, image, or other content posted at the direction of users onto the ChimeClub website becomes published content and is not considered personally identifiable information subject to this Privacy Policy. Collection of Information Personal Information. Use of certain features of the Website may require submission of certain personal information, including your first and last name, email address, a nickname (or other user ID) and a password.</p>\n" +
                    "<p>Non personally identifiable Information. ChimeClub may also collect or receive additional non-personally identifiable usage information specifically related to the use of a particular feature or offering on the Website, and responses to the offerings and advertisements presented on the Website.</p>\n" +
                    "<p>ChimeClub may also collect or receive (in some cases as part of the internet communication protocol) certain non-personally identifiable technical information, when the Website and pages are visited or when a ChimeClub client is used.</p>\n" +
                    "<p>How is the information being used? The information is used to operate and improve the features, offerings and content presented to you by ChimeClub, to personalize the content and advertisements provided to you; to fulfill your requests for products, programs, and services; to communicate with you and respond to your inquiries; to conduct research about your use of the Website; and to help offer you other products, programs, or services that may be of interest.</p>\n" +
                    "<p>Please note that ChimeClub may use your personally identifiable information to present offers to you on behalf of business partners and advertisers. However, while ChimeClub business partners and advertisers may receive aggregate data about ChimeClub users, any personally identifiable information of yours will not be shared with third parties unless you have consented to the sharing of this information.</p>\n" +
                    "<p>Not with standing the foregoing, your information may be accessed and disclosed if and as required by legal procedures, as determined by ChimeClub in good faith. Furthermore, ChimeClub may transfer personally identifiable information in the event of a transfer of ownership of ChimeClub or any of its websites or products, in which case the information could become subject to a different privacy policy.</p>\n" +
                    "<h3>Cookies</h3>\n" +
                    "<p>ChimeClub may use cookies, web beacons or similar technologies to enhance and personalize your experience of the Website, including to operate and improve offerings through the Website; to help authenticate your identity when you visit and transact with the Website; to remember your preferences and registration information; to present and help measure and research the effectiveness of the various offerings, advertisements, and e-mail communications (by determining which e-mails you open and act upon); and to customize the content and advertisements provided to you. ??</p>\n" +
                    "<p>ChimeClub does not require that you accept cookies, and you may disable cookies at any time. However, some functionality of our Website may be impaired if you decline to accept cookies. To disable cookies, follow the instructions in your web browser.</p>\n" +
                    "<h3>Security</h3>\n" +
                    "<p>ChimeClub has implemented security policies, rules and technical measures to protect and safeguard the personally identifiable information under our control from unauthorized access, improper use or disclosure, unauthorized modification, unlawful destruction or accidental loss. All our personnel that have access to, and are associated with the processing of your personally identifiable information, are obligated to respect the confidentiality of the information.</p>\n" +
                    "<h3>Privacy Policy</h3>\n" +
                    "<p>ChimeClub Privacy Policy is to share personal information only with the owner's informed consent. With your consent, from time-to-time, ChimeClub may provide its business partners with contact details for direct marketing purposes of relevant services, products, and programs. If you no longer wish your information to be shared, please let us know. If you have further inquires regarding ChimeClub information sharing practices</p>\n" +
                    "<h3>Special Note for Parents</h3>\n" +
                    "<p>Protecting the privacy of young children is especially important. For that reason, ChimeClub does not knowingly collect or maintain personally identifiable information on the Website from persons under 13 years of age, and no part of our Website is directed to persons under 13. If you are under 13 years of age, then please do not use or access the Website at any time or in any manner. If ChimeClub learns that personally identifiable information of persons under 13 years of age has been collected on the Website without verified parental consent, then will take the appropriate steps to delete this information.<br>\n" +
                    "Modification and Deletion of Personally Identifiable Information<br>\n" +
                    "Deletion (Opt-Out). In order to delete the personally identifiable information you submitted, notify us at support ChimeClub that you wish to delete your personally identifiable information or any part thereof contained at our databases.<br>\n" +
                    "Modification: If you wish to modify or update your personally identifiable information, use the Website or application interface. If you need help, please contact us at&nbsp;info@ChimeClub<br>\n" +
                    "Please note that deletion of your personally identifiable information from ChimeClub database will not prevent ChimeClub from using gathered anonymous information.<br>\n" +
                    "Last updated: 14th feb, 2012.</p>\n"));
        }

        // The same version split as for the privacy text, applied to the terms text. The condition
        // is evaluated separately for each block, but on a given device it always gives the same
        // answer, so all three texts use the same mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // h3 headings come out as bold, enlarged spans and each p as its own block. The
            // trailing newline pieces after the last paragraph are whitespace outside any element,
            // which the parser folds into ordinary whitespace rather than line breaks.
            termofservicetv.setText(Html.fromHtml("<h3>Terms of Services</h3>\n" +
                    "<p>KINDLY CONFER to these terms OF USE cautiously. They display that the nature of the internet site and the rules and policies related to are substantially vital. Along with that we appreciate the rights of all companies and people. In case of any questions or confusions, please do now not hesitate in accomplishing out to us.</p>\n" +
                    "<p>WITH using chimeclub.example, YOU represent TO US that you HAVE ALL important AUTHORITY AND power TO agree to THE terms that you AGREE will be BINDING on the employer, PARTNERSHIP, association OR different ENTITY IN WHOSE call you're REGISTERING AS A user AND organising AN ACCOUNT. In case you DO not comply with ANY of those terms, you could not USE THE website.</p>\n" +
                    "<h3>Description of the Website:</h3>\n" +
                    "<p>chimeclub.example is one of the biggest ringtones sharing website serving thousands of ringtones all around the world. chimeclub.example is a platform where users can upload, listen,download and share ringtones. Unregistered users can only listen and download, share. Registration is required for uploading,commenting on any ringtone and rating a Ringtone.</p>\n" +
                    "<h3>Intellectual property rights</h3>\n" +
                    "<p>If you have registered on chimeclub.example and own an account then the files you upload/create, the activity on your account (comments, likes, shares), and your avatar is not owned by chimeclub.example. By keeping your account privacy open to other users (as a body, or by individual group), you agree to allow any users of the Website free of charge and for personal use only, to view and transmit Your Content on or through the Website, on other electronic communication media or technology (e.g. smartphones, tablets, connected TV, game consoles), for the entire period in which Your Content is hosted on the Website. The amount your time your content will be hosted on site, you authorize chimeclub.example to reproduce/feature Your Content and, as necessary, adjust its format for that purpose. Please note that due to the inherent nature of the Internet, data transmitted – including Your Content - are not protected against the risks of misuse and/or piracy, for which we shall not be liable. You are responsible for taking all appropriate steps to protect such data, where applicable.</p>\n" +
                    "<p>In order to access some features of the Service, you will have to create an account on chimeclub.example. You may never use another's account without permission. When creating your account, you must provide accurate and complete information. You are solely responsible for the activity that occurs on your account, and you must keep your account password secure. You must notify chimeclub.example immediately of any breach of security or unauthorized use of your account. chimeclub.example will not be liable for your losses caused by any unauthorized use of your account but you may be liable for the losses of chimeclub.example or others due to such unauthorized use.</p>\n" +
                    "<p>chimeclub.example is our exclusive property. As a general matter, we grant you a free, personal, non-exclusive and non-transferable right to access and use the Website, which right is conditioned on your compliance with the Terms. All other rights are expressly excluded without our prior written consent. The Content (other than Your Content and other users' content) included on or accessible through the Website, such as text, graphics, logos, names, designations, button icons, features, functionalities, images, audio clips, information, data, photographs, graphs, videos, typefaces, graphics, music, sounds, and other material and software is the exclusive property of chimeclub.example and is protected by copyrights, trademarks, trade secrets, or other proprietary rights and is subject to applicable laws and regulations. We grant you a personal, non-exclusive, non-transferable and revocable right to access and use the Website, which right is conditioned on your compliance with the Terms. chimeclub.example Content may not be downloaded, copied, reproduced, distributed, transmitted, broadcast, displayed, sold, licensed, or otherwise exploited for any other purpose whatsoever without the prior written consent of chimeclub.example. All rights not expressly granted in the Terms are reserved to chimeclub.example.</p>\n" +
                    "<h3>Copyright Protection</h3>\n" +
                    "<p>chimeclub.example has a clear and strict copyright policy in place. You can read the detailed policy on the following link \"DMCA\" Last updated: 5th december, 2015.</p>\n" +
                    "\n" +
                    "\n", Html.FROM_HTML_MODE_COMPACT));
        } else {
            // Legacy-mode copy of the terms string above. It must stay textually equal to that
            // copy, so that the only difference on screen is the spacing between blocks.
            termofservicetv.setText(Html.fromHtml("<h3>Terms of Services</h3>\n" +
                    "<p>KINDLY CONFER to these terms OF USE cautiously. They display that the nature of the internet site and the rules and policies related to are substantially vital. Along with that we appreciate the rights of all companies and people. In case of any questions or confusions, please do now not hesitate in accomplishing out to us.</p>\n" +
                    "<p>WITH using chimeclub.example, YOU represent TO US that you HAVE ALL important AUTHORITY AND power TO agree to THE terms that you AGREE will be BINDING on the employer, PARTNERSHIP, association OR different ENTITY IN WHOSE call you're REGISTERING AS A user AND organising AN ACCOUNT. In case you DO not comply with ANY of those terms, you could not USE THE website.</p>\n" +
                    "<h3>Description of the Website:</h3>\n" +
                    "<p>chimeclub.example is one of the biggest ringtones sharing website serving thousands of ringtones all around the world. chimeclub.example is a platform where users can upload, listen,download and share ringtones. Unregistered users can only listen and download, share. Registration is required for uploading,commenting on any ringtone and rating a Ringtone.</p>\n" +
                    "<h3>Intellectual property rights</h3>\n" +
                    "<p>If you have registered on chimeclub.example and own an account then the files you upload/create, the activity on your account (comments, likes, shares), and your avatar is not owned by chimeclub.example. By keeping your account privacy open to other users (as a body, or by individual group), you agree to allow any users of the Website free of charge and for personal use only, to view and transmit Your Content on or through the Website, on other electronic communication media or technology (e.g. smartphones, tablets, connected TV, game consoles), for the entire period in which Your Content is hosted on the Website. The amount your time your content will be hosted on site, you authorize chimeclub.example to reproduce/feature Your Content and, as necessary, adjust its format for that purpose. Please note that due to the inherent nature of the Internet, data transmitted – including Your Content - are not protected against the risks of misuse and/or piracy, for which we shall not be liable. You are responsible for taking all appropriate steps to protect such data, where applicable.</p>\n" +
                    "<p>In order to access some features of the Service, you will have to create an account on chimeclub.example. You may never use another's account without permission. When creating your account, you must provide accurate and complete information. You are solely responsible for the activity that occurs on your account, and you must keep your account password secure. You must notify chimeclub.example immediately of any breach of security or unauthorized use of your account. chimeclub.example will not be liable for your losses caused by any unauthorized use of your account but you may be liable for the losses of chimeclub.example or others due to such unauthorized use.</p>\n" +
                    "<p>chimeclub.example is our exclusive property. As a general matter, we grant you a free, personal, non-exclusive and non-transferable right to access and use the Website, which right is conditioned on your compliance with the Terms. All other rights are expressly excluded without our prior written consent. The Content (other than Your Content and other users' content) included on or accessible through the Website, such as text, graphics, logos, names, designations, button icons, features, functionalities, images, audio clips, information, data, photographs, graphs, videos, typefaces, graphics, music, sounds, and other material and software is the exclusive property of chimeclub.example and is protected by copyrights, trademarks, trade secrets, or other proprietary rights and is subject to applicable laws and regulations. We grant you a personal, non-exclusive, non-transferable and revocable right to access and use the Website, which right is conditioned on your compliance with the Terms. chimeclub.example Content may not be downloaded, copied, reproduced, distributed, transmitted, broadcast, displayed, sold, licensed, or otherwise exploited for any other purpose whatsoever without the prior written consent of chimeclub.example. All rights not expressly granted in the Terms are reserved to chimeclub.example.</p>\n" +
                    "<h3>Copyright Protection</h3>\n" +
                    "<p>chimeclub.example has a clear and strict copyright policy in place. You can read the detailed policy on the following link \"DMCA\" Last updated: 5th december, 2015.</p>\n" +
                    "\n" +
                    "\n"));
        }
        // The contact text is a single paragraph, so here the mode choice only changes how much
        // break follows it: one newline in compact mode, a blank line in legacy mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contactustv.setText(Html.fromHtml("<p>Email : info@chimeclub.example </p>", Html.FROM_HTML_MODE_COMPACT));
        } else {
            // The one-argument overload is deprecated from API 24, which is why it sits behind the
            // version check instead of being used on every device.
            contactustv.setText(Html.fromHtml("<p>Email : info@chimeclub.example </p>"));
        }

        // The toggles change the visibility of these containers, and their starting visibility
        // comes from fragment_settings. If a body there started as VISIBLE, its flag would still
        // start false. The first tap would then set the flag to true and leave the body shown, so
        // collapsing it would take a second tap.
        termofuseLayout = rootview.findViewById(R.id.termofuseLayout);
        privacyPolicyLayout = rootview.findViewById(R.id.privacyPolicyLayout);
        contactUsLayout = rootview.findViewById(R.id.contactusLayout);

        // The numbered ids are matched by position: img3 is the privacy arrow, img2 the contact
        // arrow and img1 the terms arrow. Swapping two of them would make one card's tap turn
        // another section's arrow while its own stays put.
        arrow_privacy = rootview.findViewById(R.id.img3);
        arrow_contactUs = rootview.findViewById(R.id.img2);
        arrow_termofService = rootview.findViewById(R.id.img1);

        // The cards are the click targets, and they must be assigned before setListeners runs
        // below.
        cardview_termofService = rootview.findViewById(R.id.cardview_termofService);
        cardview_contactUs = rootview.findViewById(R.id.cardview_contactUs);
        cardview_privacyPolicy = rootview.findViewById(R.id.cardview_privacyPolicy);

        // This call has to follow the card lookups because it calls setOnClickListener on each
        // card field; moved earlier, it would throw on the first null card. The bodies and arrows
        // are read only later, when a click arrives.
        setListeners();
        // The returned root becomes the fragment's view, and the same view is passed to
        // onViewCreated next.
        return rootview;
    }


    /**
     * Setting on click listeners
     */
    private void setListeners() {
        // Each anonymous listener ignores the clicked view and calls one toggle, so each card
        // controls exactly its own section. The three registrations differ only in which card and
        // which method they use.
        cardview_termofService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleTermOfUse();
            }
        });

        // The contact card calls toggleContactUs, which reads and writes only the contact flag,
        // arrow and body.
        cardview_contactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleContactUs();
            }
        });

        // The privacy card calls togglePrivacyPolicy. Two taps in a row return the section to its
        // starting state, because that toggle undoes itself.
        cardview_privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePrivacyPolicy();
            }
        });
    }


    /**
     * Showing and hiding Privacy policy layout
     */
    private void togglePrivacyPolicy() {
        // The flag is flipped first and the views are then set from its new value, so after each
        // call the flag matches what is on screen. For example, from false a first tap sets true
        // and shows the body with the down arrow; a second tap sets false and hides the body with
        // the right arrow.
        isPrivacyShow = !isPrivacyShow;
        // Both branches set the same two views, the arrow and the body, so each tap leaves them
        // consistent with the flag and with each other.
        if (isPrivacyShow) {
            privacyPolicyLayout.setVisibility(View.VISIBLE);
            arrow_privacy.setImageResource(R.drawable.ic_arrow_down);
        } else {
            // Collapsing switches to the right-pointing arrow before hiding the body. Both changes
            // happen inside one click callback on the main thread, so they reach the screen in the
            // same frame, and their order is not visible.
            arrow_privacy.setImageResource(R.drawable.ic_arrow_right);
            privacyPolicyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Showing and hiding Contact Us layout
     */
    private void toggleContactUs() {
        // Uses the same flip-then-set scheme as the privacy toggle, applied to the contact flag.
        // It touches no other section's state, so contact can be open alongside either of the
        // others.
        isContactUsShow = !isContactUsShow;
        // Here the arrow is set before the visibility in both branches. Since both calls run in
        // the same callback, this order has no effect on what is drawn.
        if (isContactUsShow) {
            arrow_contactUs.setImageResource(R.drawable.ic_arrow_down);
            contactUsLayout.setVisibility(View.VISIBLE);
        } else {
            arrow_contactUs.setImageResource(R.drawable.ic_arrow_right);
            contactUsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Showing and hiding Term of use layout
     */
    private void toggleTermOfUse() {
        // Flips the terms flag. Like the other toggles, this relies on termofuseLayout and
        // arrow_termofService being assigned in onCreateView. The card listener that calls this
        // method is attached in the same onCreateView, after those lookups.
        isTermOfServiceShow = !isTermOfServiceShow;
        // When expanded, the body is shown with the down arrow. When collapsed, the body is set to
        // GONE, so it takes no space in its parent's layout, and the right arrow is shown.
        if (isTermOfServiceShow) {
            arrow_termofService.setImageResource(R.drawable.ic_arrow_down);
            termofuseLayout.setVisibility(View.VISIBLE);
        } else {
            arrow_termofService.setImageResource(R.drawable.ic_arrow_right);
            termofuseLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Runs after onCreateView has returned, receiving the root view that method built.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Keeps the base Fragment behaviour ahead of the binding step.
        super.onViewCreated(view, savedInstanceState);
        // ButterKnife binds this fragment's annotated members against the given root. The view
        // fields above are filled earlier by findViewById in onCreateView, not by this call.
        ButterKnife.bind(this, view);
    }


}
