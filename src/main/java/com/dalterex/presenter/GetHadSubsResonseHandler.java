package com.dalterex.presenter;

/**
 * Class with no members.
 */
public class GetHadSubsResonseHandler{
}
